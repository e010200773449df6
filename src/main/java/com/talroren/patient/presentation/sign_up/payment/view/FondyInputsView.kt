/*
 * Inflates the card-payment layout into the given container and exposes its views through the
 * PaymentView contract. A card or cash choice flows from the two type buttons through
 * setOnUpdateListener, which reports it and then applies it with setPaymentType. The remaining
 * methods hand out individual inputs, containers and error views, or switch the card fields'
 * enabled and selected states together.
 */
package com.talroren.patient.presentation.sign_up.payment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.CardPaymentBinding
import app.payment.view.FondyCardEditorListener
import app.payment.view.FondyEmailEditorListener
import app.payment.view.PaymentView
import com.talroren.networking.domain.model.PaymentType
import com.raldavo.core.onClick

class FondyInputsView(
    val context: Context,
    private val container: ViewGroup,
) : PaymentView<Any> {
    /**
     * Built during construction, so the layout is added to the container as soon as the object
     * exists.
     */
    @JvmField val binding: CardPaymentBinding = createBinding()

    private fun createBinding(): CardPaymentBinding {
        return CardPaymentBinding.inflate(LayoutInflater.from(context)).apply {
            container.addView(root)
            // Editor actions on the expiry-month field and the card-number field go to separate
            // listeners, each holding this view.
            cardExpMm.setOnEditorActionListener(
                FondyCardEditorListener(this@FondyInputsView)
            )
            etCardNumber.setOnEditorActionListener(
                FondyEmailEditorListener(this@FondyInputsView)
            )
        }
    }

    override fun getContainerHandle(): Any {
        return binding.inputLayoutFondy
    }

    override fun setPaymentType(paymentType: PaymentType) {
        // The two sections are exclusive: CARD shows only the card fields and CASH only the cash
        // block, while any other value hides both and deselects both buttons.
        binding.cardContainerConstraint.visibility =
            if (paymentType == PaymentType.CARD) View.VISIBLE else View.GONE
        binding.cashTypeContainer.visibility =
            if (paymentType == PaymentType.CASH) View.VISIBLE else View.GONE
        binding.btnCardType.isSelected = paymentType == PaymentType.CARD
        binding.btnCashType.isSelected = paymentType == PaymentType.CASH
    }

    override fun setExpSelected(isSelected: Boolean) {
        // Month and year always share one selected state, so they highlight as a single expiry
        // input.
        binding.cardExpMm.isSelected = isSelected
        binding.cardExpYy.isSelected = isSelected
    }

    override fun setInputsEnabled(isEnabled: Boolean) {
        binding.etCardNumber.isEnabled = isEnabled
        binding.cardExpMm.isEnabled = isEnabled
        binding.cardExpYy.isEnabled = isEnabled
        binding.etCvvCard.isEnabled = isEnabled
    }

    override fun getCardNumberContainer(): ViewGroup {
        return binding.inputCardNumber
    }

    override fun getExpErrorView(): TextView {
        return binding.tvCardExpError
    }

    override fun getCardNumberErrorView(): AppCompatTextView {
        return binding.tvCardNumberError
    }

    override fun getExpContainer(): ViewGroup {
        return binding.inputCardExp
    }

    override fun setOnUpdateListener(onUpdate: (paymentType: PaymentType) -> Unit) {
        // The callback runs before setPaymentType, so at that moment the sections still show the
        // previous type.
        binding.btnCardType.onClick {
            val type = PaymentType.CARD
            onUpdate.invoke(type)
            setPaymentType(type)
        }
        binding.btnCashType.onClick {
            val type = PaymentType.CASH
            onUpdate.invoke(type)
            setPaymentType(type)
        }
    }

    override fun getCardNumberEditText(): EditText {
        return binding.etCardNumber
    }
}
