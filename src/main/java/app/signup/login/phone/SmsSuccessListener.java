package app.signup.login.phone;

/**
 * Shared stateless listener for a started SMS receiver; it only logs.
 */
public final class SmsSuccessListener implements d.g.a.d.i.e_2 {
    public static final SmsSuccessListener INSTANCE = new SmsSuccessListener();

    @Override // d.g.a.d.i.e_2
    public final void c(Object result) {
        k.a.a_2.d("Success receiver of SMS");
    }
}
