/*
 * Callback for the result request. M fails the task with an exception built from the Status when
 * status.l is 6, and otherwise passes the Status with a null value to R.string.setResult.
 */
package sms.retriever.internal;

import com.raldavo.core.R;
import com.google.android.gms.common.api.Status;

import d.g.a.d.b.h.p.h_2;
import d.g.a.d.i.TaskCompletionSource;

public final class TaskResultCallback extends h_2.a_2 {

	public TaskResultCallback(TaskCompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void M(Status status) {

		// Status code 6 is passed on as an exception
		if (status.l == 6) {
			callback.a(R.string.toApiException(status));
			return;
		} else {
			R.string.setResult(status, null, callback);
			return;
		}
	}

	public final TaskCompletionSource callback;
}
