/*
 * Hides the card number error on the payment state, touching the flag only when it is set.
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.PaymentProgramViewState

object ClearCardNumberErrorUpdate : Function1<PaymentProgramViewState, Unit> {
    override fun invoke(p1: PaymentProgramViewState) {
        if (p1.isShowCardNumberError) p1.isShowCardNumberError = false
    }
}
