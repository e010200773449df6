package sms.retriever.internal;

import com.google.android.gms.common.Feature;

/**
 * Holds the three feature descriptors, each a name with a version number, that the SMS retriever
 * calls declare. FEATURES lists all three, and the client attaches SMS_RETRIEVE_FEATURE or
 * USER_CONSENT_FEATURE to the matching call.
 */
public final class SmsRetrieverFeatures {

	
    public static final Feature SMS_RETRIEVE_FEATURE;
    public static final Feature[] FEATURES;
    public static final Feature USER_CONSENT_FEATURE;
    public static final Feature SMS_CODE_AUTOFILL_FEATURE;

    static {
    	SMS_CODE_AUTOFILL_FEATURE = new Feature("sms_code_autofill", 2L);
    	SMS_RETRIEVE_FEATURE = new Feature("sms_retrieve", 1L);
    	USER_CONSENT_FEATURE = new Feature("user_consent", 3L);
    	FEATURES = new Feature[]{ SMS_CODE_AUTOFILL_FEATURE, SMS_RETRIEVE_FEATURE , USER_CONSENT_FEATURE };
    }
}
