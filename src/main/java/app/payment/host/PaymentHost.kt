package app.payment.host

import android.content.Context
import android.widget.FrameLayout
import app.payment.view.PaymentView

class PaymentHost(
    val context: Context,
    val paymentContainer: FrameLayout
) {
    /**
     * Nullable; callers must check before invoking.
     */
    var onFinished: (() -> Unit)? = null
    /**
     * Star projection accepts views of any container handle type.
     */
    var paymentView: PaymentView<*>? = null
}
