/*
 * Status callback for startSmsUserConsent that forwards the Status, a null value and its task
 * source to R.string.setResult, just as SmsRetrieverStatusCallback does.
 */
package sms.retriever.internal;

import com.raldavo.core.R;
import com.google.android.gms.common.api.Status;

import d.g.a.d.i.TaskCompletionSource;

public final class UserConsentStatusCallback extends StatusCallbackStub {

	
	public UserConsentStatusCallback(TaskCompletionSource callback) {
		this.callback = callback;
	}

	@Override
	public final void onStatusResult(Status status) {
		R.string.setResult(status, null, callback);
	}

	public final TaskCompletionSource callback;
}
