/*
 * Gets the Receipt for the stored order id through Cloudipsp.a and passes it to the callback; if
 * the lookup throws, the exception leaves a() and the callback is not called.
 */
package payments.checkout;

import com.cloudipsp.android.Cloudipsp;
import com.cloudipsp.android.Receipt;

public class ReceiptFetcher implements Cloudipsp.h_2 {

    public final String orderId;
    public final Cloudipsp.d_2 callback;

    public ReceiptFetcher(Cloudipsp cloudipsp, String orderId, Cloudipsp.d_2 callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void a() throws Exception {
        Receipt receipt = Cloudipsp.a(orderId);
        callback.a(receipt);
    }
}
