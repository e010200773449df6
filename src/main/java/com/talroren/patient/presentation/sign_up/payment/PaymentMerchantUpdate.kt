/*
 * Writes the merchant fixed at construction into the payment state, so each instance always
 * applies that merchant.
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.PaymentProgramViewState
import com.talroren.patient.domain.payment.constant.PaymentMerchant

class PaymentMerchantUpdate(private val merchant: PaymentMerchant) : Function1<PaymentProgramViewState, Unit> {
    override fun invoke(p1: PaymentProgramViewState) {
        p1.paymentMerchant = merchant
    }
}
