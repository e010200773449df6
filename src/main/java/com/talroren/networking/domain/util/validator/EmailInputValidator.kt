/*
 * Checks that text is a non-empty email address matching Android's EMAIL_ADDRESS pattern,
 * returning an error state on failure and otherwise deferring to a chained validator or
 * completing.
 */
package com.talroren.networking.domain.util.validator

import android.util.Patterns
import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.ResultState

class EmailInputValidator : InputValidator() {

    private var nextValidator: InputValidator? = null

    override fun validate(input: CharSequence?): ResultState? {
        val resultState: ResultState?
        if (input.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            resultState = ResultState.ErrorState(exception = InputEmailException())
        } else {
            // Passing input gets the chained validator's result when one is set, else
            // CompletedState.
            resultState =
                nextValidator?.validate(input) ?: ResultState.CompletedState
        }
        return resultState
    }

    class InputEmailException : Exception("Not correct email")

}
