/*
 * Remote call that starts SMS user consent on the connected service. It sends the stored string,
 * which is the client's sender number, as the package-name argument, along with a
 * UserConsentStatusCallback wrapping the task source.
 */
package sms.retriever.internal;

import android.os.RemoteException;

import d.g.a.d.b.h.p.RemoteCall;
import d.g.a.d.i.TaskCompletionSource;

public	final class UserConsentRequestCall implements RemoteCall {

	@Override
	public final void a(Object owner, Object callback) throws RemoteException {
		// The casts need a SmsRetrieverServiceClient owner and a TaskCompletionSource callback.
		SmsRetrieverServiceClient client = (SmsRetrieverServiceClient) owner;
		TaskCompletionSource task = (TaskCompletionSource) callback;
        ((SmsRetrieverService) client.getService()).startSmsUserConsent(packageName, new UserConsentStatusCallback(task));
	}

    public final SmsRetrieverClientImpl client;
    public final String packageName;
	public UserConsentRequestCall(SmsRetrieverClientImpl client, String packageName) {
		this.client = client;
		this.packageName = packageName;
	}
}
