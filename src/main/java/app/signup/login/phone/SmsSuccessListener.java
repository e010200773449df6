/*
 * Logs a debug message through Timber when the SMS receiver task succeeds.
 */
package app.signup.login.phone;

public final class SmsSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    /**
     * The listener holds no state, so the one shared instance serves every registration.
     */
    public static final SmsSuccessListener INSTANCE = new SmsSuccessListener();

    @Override
    public final void onSuccess(Void result) {
        timber.log.Timber.d("Success receiver of SMS");
    }
}
