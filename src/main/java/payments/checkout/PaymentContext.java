/*
 * Bundles the listener, order id and options for one payment so PaymentStarter can read them, and
 * can serve as a PaymentResult's token.
 */
package payments.checkout;

import com.cloudipsp.android.Cloudipsp;

public class PaymentContext implements ResultListener.PaymentResult.ResultToken {

    public final Cloudipsp.d_2 listener;
    public final String orderId;
    public final Cloudipsp.c_2 options;

    public PaymentContext(Cloudipsp cloudipsp, Cloudipsp.d_2 listener, String orderId, Cloudipsp.c_2 options) {
        this.listener = listener;
        this.orderId = orderId;
        this.options = options;
    }
}
