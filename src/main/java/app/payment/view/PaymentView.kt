/*
 * Declares what a payment form must offer: enabling its inputs, giving out card-number and expiry
 * views with their containers and error labels, and taking payment-type updates.
 */
package app.payment.view

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.talroren.networking.domain.model.PaymentType

interface PaymentView<T> {
    fun setInputsEnabled(isEnabled: Boolean)
    fun getCardNumberEditText(): EditText
    fun setPaymentType(paymentType: PaymentType)
    /**
     * Each implementation picks T; CardPaymentView uses Any? and returns null.
     */
    fun getContainerHandle(): T
    fun setOnUpdateListener(onUpdate: (paymentType: PaymentType) -> Unit)
    fun getCardNumberContainer(): ViewGroup
    fun getCardNumberErrorView(): AppCompatTextView
    fun getExpContainer(): ViewGroup
    fun getExpErrorView(): TextView
    fun setExpSelected(selected: Boolean)
}
