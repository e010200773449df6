/*
 * Remote call that sends the stored package name, together with an OngoingSmsRequestCallbackImpl
 * wrapping the task source, to the connected SMS retriever service.
 */
package sms.retriever.internal;

import android.os.RemoteException;

import d.g.a.d.b.h.p.RemoteCall;
import d.g.a.d.i.TaskCompletionSource;

public	final class OngoingSmsRequestRemoteCall implements RemoteCall {

	@Override
	public final void a(Object owner, Object callback) throws RemoteException {
		
		 // The casts require a SmsRetrieverServiceClient owner and a TaskCompletionSource
		 // callback.
		 SmsRetrieverServiceClient client = (SmsRetrieverServiceClient) owner;
		 TaskCompletionSource task = (TaskCompletionSource) callback;
        ((SmsRetrieverService) client.getService()).requestOngoingSmsRequest(packageName, new OngoingSmsRequestCallbackImpl(task));
	}

    public final SmsRetrieverApi owner;
    public final String packageName;
	public OngoingSmsRequestRemoteCall(SmsRetrieverApi owner , String packageName) {
		this.owner = owner;
		this.packageName = packageName;
	}
}
