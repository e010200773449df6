/*
 * Remote call that asks the connected SMS retriever service for the autofill permission state,
 * passing an AutofillPermissionStateCallbackImpl that wraps the task source.
 */
package sms.retriever.internal;

import android.os.RemoteException;

import d.g.a.d.b.h.p.RemoteCall;
import d.g.a.d.i.TaskCompletionSource;

public	final class AutofillPermissionStateRemoteCall implements RemoteCall {

	@Override
	public final void a(Object owner, Object callback) throws RemoteException {

		// Both arguments must have these types, or the casts fail.
		SmsRetrieverServiceClient client = (SmsRetrieverServiceClient) owner;
		TaskCompletionSource task = (TaskCompletionSource) callback;
        ((SmsRetrieverService) client.getService()).requestAutofillPermission(new AutofillPermissionStateCallbackImpl(task));
	}

    public final SmsRetrieverApi owner;
	public AutofillPermissionStateRemoteCall(SmsRetrieverApi owner) {
		this.owner = owner;
	}
}
