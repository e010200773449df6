/*
 * Accepts text only when its trimmed length equals one of the allowed lengths, handing a match to
 * a chained validator if any, else completing.
 */
package com.talroren.networking.domain.util.validator

import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.ResultState

class FixedLengthInputValidator(val correctLength: Array<Int>) : InputValidator() {

    private var nextValidator: InputValidator? = null

    override fun validate(input: CharSequence?): ResultState? {
        // Trimming first means "12345 " counts as 5, so with correctLength [5, 7] it passes; null
        // fails.
        val resultState = if (input == null || input.trim().length !in correctLength) {
            ResultState.ErrorState(exception = InputLengthException())
        } else {
            nextValidator?.validate(input) ?: ResultState.CompletedState
        }

        return resultState
    }

    class InputLengthException : Exception("Not correct length of input")
}
