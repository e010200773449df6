package app.signup.login.phone;

/**
 * Shared stateless listener for a failed SMS receiver start; it only logs.
 */
public final class SmsFailureListener implements d.g.a.d.i.d_2 {
    public static final SmsFailureListener INSTANCE = new SmsFailureListener();

    @Override // d.g.a.d.i.d_2
    public final void onFailure(Exception exc) {
        k.a.a_2.d("Failure receiver of SMS");
    }
}
