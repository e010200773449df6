/*
 * Remote call that starts SMS retrieval on the connected service, passing an
 * SmsRetrieverStatusCallback that completes the task source with the returned Status.
 */
package sms.retriever.internal;

import android.os.RemoteException;

import d.g.a.d.b.h.p.RemoteCall;
import d.g.a.d.i.TaskCompletionSource;

public	final class SmsRetrieverRequestCall implements RemoteCall {

	@Override
	public final void a(Object owner, Object callback) throws RemoteException {

		// The owner and callback must be a SmsRetrieverServiceClient and a TaskCompletionSource.
		SmsRetrieverServiceClient client = (SmsRetrieverServiceClient) owner;
		TaskCompletionSource task = (TaskCompletionSource) callback;
        ((SmsRetrieverService) client.getService()).startSmsRetriever(new SmsRetrieverStatusCallback(task));

	}

    public final SmsRetrieverClientImpl client;
	public SmsRetrieverRequestCall(SmsRetrieverClientImpl client) {
		this.client = client;
	}
}
