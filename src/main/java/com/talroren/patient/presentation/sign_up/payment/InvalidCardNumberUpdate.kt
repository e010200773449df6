/*
 * Marks the card number as invalid by raising its error flag on the state.
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.PaymentProgramViewState

object InvalidCardNumberUpdate : Function1<PaymentProgramViewState, Unit> {
    override fun invoke(p1: PaymentProgramViewState) {
        p1.isShowCardNumberError = true
    }
}
