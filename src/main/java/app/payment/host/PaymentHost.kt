/*
 * Holds the context, the frame that contains the payment form, an optional finish callback and the
 * active payment view.
 */
package app.payment.host

import android.content.Context
import android.widget.FrameLayout
import app.payment.view.PaymentView

class PaymentHost(
    @JvmField val context: Context,
    @JvmField val paymentContainer: FrameLayout
) {
    @JvmField var onFinished: (() -> Unit)? = null
    @JvmField var paymentView: PaymentView<*>? = null
}
