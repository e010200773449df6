/*
 * Runs one payment step from a PaymentContext. With no params, it starts a Cloudipsp.i_2 task that
 * calls Cloudipsp.a on the order id and passes the result to f. With params, it checks the url
 * against options.d, processes the nested "params" object, and hands the result of Cloudipsp.e to
 * the listener.
 */
package payments.checkout;

import com.cloudipsp.android.Cloudipsp;

import org.json.JSONObject;

public class PaymentStarter implements Cloudipsp.h_2 {

    public final PaymentContext context;

    public final JSONObject params;

    public PaymentStarter(PaymentContext context, JSONObject params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void a() throws Exception {
        if(params == null) {
            new Cloudipsp.i_2<Cloudipsp.d_2>(context.listener, null) {
                @Override
                public void a() throws Exception {
                    f.a(Cloudipsp.a(PaymentStarter.this.context.orderId));
                }
            }.start();
        } else{
            // A url that does not begin with options.d fails with a bare Exception, and a missing
            // "url" key makes getString throw JSONException.
            if (!params.getString("url").startsWith(context.options.d)) {
                throw new Exception();
            }

            JSONObject jsonObject = params.getJSONObject("params");

            Cloudipsp.d(jsonObject);

            context.listener.a(Cloudipsp.e(jsonObject, null));
        }
    }
}
