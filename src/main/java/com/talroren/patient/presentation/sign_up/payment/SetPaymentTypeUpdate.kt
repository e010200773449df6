/*
 * Writes the payment type fixed at construction into the payment state; setPaymentType applies it.
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.PaymentProgramViewState
import com.talroren.networking.domain.model.PaymentType

class SetPaymentTypeUpdate(private val paymentType: PaymentType) : Function1<PaymentProgramViewState, Unit> {
    override fun invoke(p1: PaymentProgramViewState) {
        p1.paymentType = paymentType
    }
}
