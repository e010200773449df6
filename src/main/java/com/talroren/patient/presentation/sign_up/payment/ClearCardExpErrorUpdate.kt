/*
 * Hides the card expiry error on the payment state, touching the flag only if set.
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.PaymentProgramViewState

object ClearCardExpErrorUpdate : Function1<PaymentProgramViewState, Unit> {
    override fun invoke(p1: PaymentProgramViewState) {
        if (p1.isShowCardExpError) p1.isShowCardExpError = false
    }
}
