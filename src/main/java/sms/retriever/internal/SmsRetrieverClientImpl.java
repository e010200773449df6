/*
 * Public SMS retriever client. Each of its two start methods builds a TaskApiCall from a remote
 * call object and the single feature that call needs, then submits it through doWrite and returns
 * the resulting task.
 */
package sms.retriever.internal;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.Feature;

import d.g.a.d.b.h.p.TaskApiCall;
import d.g.a.d.i.Task;

public final class SmsRetrieverClientImpl extends SmsRetrieverClient {

	public SmsRetrieverClientImpl(Activity activity) {
		super(activity);
	}

	public SmsRetrieverClientImpl(Context context) {
		super(context);
	}
	
	@Override
	public final Task<Void> startSmsRetriever() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.a = new SmsRetrieverRequestCall(this);
		builder.c = new Feature[]{ SmsRetrieverFeatures.SMS_RETRIEVE_FEATURE};
		return doWrite(builder.build());
	}

	@Override
	public final Task<Void> startSmsUserConsent(@Nullable String senderPhoneNumber) {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		// The sender number may be null, and it is passed unchanged to the service as the
		// package-name argument.
		builder.a = new UserConsentRequestCall(this, senderPhoneNumber);
		builder.c = new Feature[]{ SmsRetrieverFeatures.USER_CONSENT_FEATURE};
		return doWrite(builder.build());
	}

}
