/*
 * Logs a debug message through Timber when the SMS receiver task fails, and ignores the exception.
 */
package app.signup.login.phone;

public final class SmsFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    /**
     * The listener holds no state, so the one shared instance serves every registration.
     */
    public static final SmsFailureListener INSTANCE = new SmsFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        timber.log.Timber.d("Failure receiver of SMS");
    }
}
