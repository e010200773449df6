/*
 * Parses trimmed text as a Float and accepts it only inside an inclusive minimum–maximum range,
 * reporting the bounds in the error and otherwise deferring to a chained validator or completing.
 */
package com.talroren.networking.domain.util.validator

import app.core.base.common.util.validation.InputValidator
import app.platform.base.state.ResultState

class FloatValueValidator(
    private val minValue: Float,
    private val maxValue: Float
) : InputValidator() {

    private var nextValidator: InputValidator? = null

    override fun validate(input: CharSequence?): ResultState? {
        val value = input?.trim()?.toString()?.toFloatOrNull()
        // Unparseable text gives a null value and fails; with bounds 0 and 10, "10" passes and
        // "10.5" fails.
        val resultState: ResultState = if (input == null || value == null
            || !(value >= minValue && value <= maxValue)
        ) {
            ResultState.ErrorState(exception = InputValueException(minValue, maxValue))
        } else {
            nextValidator?.validate(input) ?: ResultState.CompletedState
        }

        return resultState
    }

    class InputValueException(minValue: Float, maxValue: Float) :
        Exception("Not correct value of input in range $minValue ... $maxValue")

}
