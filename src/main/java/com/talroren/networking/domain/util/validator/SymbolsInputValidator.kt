/*
 * Requires text to contain at least one ASCII Latin letter and at least one digit, returning an
 * error state otherwise and deferring to a chained validator or completing when both are present.
 */
package com.talroren.networking.domain.util.validator

import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.ResultState

class SymbolsInputValidator : InputValidator() {

    private var nextValidator: InputValidator? = null

    val letterPattern = Regex("[a-zA-Z]")
    val digitPattern = Regex("[0-9]")

    override fun validate(input: CharSequence?): ResultState? {
        // Each regex needs only one match anywhere, so "a1!" passes while "abc" or "123" fail.
        val resultState: ResultState? = if (input.isNullOrEmpty()
            || !letterPattern.containsMatchIn(input)
            || !digitPattern.containsMatchIn(input)
        ) {
            ResultState.ErrorState(exception = InputSymbolsException())
        } else {
            nextValidator?.validate(input) ?: ResultState.CompletedState
        }

        return resultState
    }

    class InputSymbolsException :
        Exception("Not correct symbols for digit and letters of input")

}
