/*
 * Remote call that asks the connected SMS retriever service for a result, wrapping the task source
 * in a TaskResultCallback that completes it.
 */
package sms.retriever.internal;

import android.os.RemoteException;

import d.g.a.d.b.h.p.RemoteCall;
import d.g.a.d.i.TaskCompletionSource;

public	final class AutofillPermissionRemoteCall implements RemoteCall {

	@Override
	public final void a(Object owner, Object callback) throws RemoteException {

		 // The owner must be a SmsRetrieverServiceClient and the callback a TaskCompletionSource,
		 // or these casts throw ClassCastException.
		 SmsRetrieverServiceClient client = (SmsRetrieverServiceClient) owner;
		 TaskCompletionSource task = (TaskCompletionSource) callback;
        ((SmsRetrieverService) client.getService())
				.requestSmsRetrieverResult(new TaskResultCallback(task));
	}

    public final SmsRetrieverApi owner;
    public AutofillPermissionRemoteCall(SmsRetrieverApi owner) {
        this.owner = owner;
    }
}
