/*
 * Callback contract for a finished payment. PaymentResult is an immutable holder for the order
 * reference, currency, description, email, phone and token.
 */
package payments.checkout;

public interface ResultListener {
    void onResult(PaymentResult result);

    final class PaymentResult {
        public final String orderRef;
        public final String currency;
        public final String description;
        public final String email;
        public final String phone;
        public final ResultToken token;

        /**
         * Has no members; it only marks objects, such as PaymentContext, that can travel with a
         * result.
         */
        public interface ResultToken {

        }

        public PaymentResult(String orderRef, String currency, String description, String email, String paymentId,
                             String phone, ResultToken token) {
            this.orderRef = orderRef;
            this.currency = currency;
            this.description = description;
            this.email = email;
            this.phone = phone;
            this.token = token;
        }
    }
}
