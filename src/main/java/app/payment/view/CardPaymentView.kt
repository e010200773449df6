/*
 * Inflates a credit-card layout and gives callers its card-number and expiry inputs, their
 * containers and error views through PaymentView.
 */
package app.payment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.CreditCardFormBinding
import com.talroren.networking.domain.model.PaymentType
import com.talroren.patient.R

class CardPaymentView(
    private val context: Context,
    container: ViewGroup
) : PaymentView<Any?> {

    /**
     * The layout is inflated with no parent, so the form is not attached to any view group here
     * and the XML's root layout parameters are not applied.
     */
    private val binding: CreditCardFormBinding = CreditCardFormBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_liq_pay_payment, null, false),
    )

    /**
     * Card number, CVV and expiry are switched together, so callers cannot leave one field
     * editable while the others are locked.
     */
    override fun setInputsEnabled(enabled: Boolean) {
        binding.etCardNumber.isEnabled = enabled
        binding.etCvvCard.isEnabled = enabled
        binding.cardExp.isEnabled = enabled
    }

    override fun getCardNumberEditText(): EditText {
        return binding.etCardNumber
    }

    override fun setPaymentType(paymentType: PaymentType) {

    }

    override fun getContainerHandle(): Any? {
        return null
    }

    override fun setOnUpdateListener(onUpdate: (paymentType: PaymentType) -> Unit) {

    }

    override fun getCardNumberContainer(): ViewGroup {
        return binding.inputCardNumber
    }

    override fun getCardNumberErrorView(): AppCompatTextView {
        return binding.tvCardNumberError
    }

    override fun getExpContainer(): ViewGroup {
        return binding.inputCardExp
    }

    override fun getExpErrorView(): TextView {
        return binding.tvCardExpError
    }

    /**
     * Only the expiry field's selected flag changes; the card number and CVV fields keep theirs.
     */
    override fun setExpSelected(selected: Boolean) {
        binding.cardExp.isSelected = selected
    }
}
