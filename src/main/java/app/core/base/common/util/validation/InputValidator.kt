/*
 * Declares the one check each input validator implements.
 */
package app.core.base.common.util.validation

import app.platform.base.state.ResultState

/**
 * An input check: validate answers ResultState.ErrorState when the input breaks the rule, else
 * the answer of the next validator in the chain, or ResultState.CompletedState.
 */
abstract class InputValidator {
    /**
     * Accepts null input; a null answer counts as not valid under isValid.
     */
    abstract fun validate(input: CharSequence?): ResultState?
}
