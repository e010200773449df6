/*
 * Delivers a PaymentResult to the ResultListener held in the Cloudipsp instance's f field when
 * run; as a Runnable, that delivery can be posted to a handler or executor.
 */
package payments.checkout;

import com.cloudipsp.android.Cloudipsp;

public class ResultDispatcher implements Runnable {

    public final Cloudipsp cloudipsp;
    public final ResultListener.PaymentResult result;

    public ResultDispatcher(Cloudipsp cloudipsp, ResultListener.PaymentResult result) {
        this.cloudipsp = cloudipsp;
        this.result = result;
    }

    @Override
    public void run() {
        cloudipsp.f.onResult(result);
    }
}
