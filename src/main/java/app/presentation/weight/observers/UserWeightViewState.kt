/*
 * Holds the weight screen's mutable state: an error flag, save enablement that defaults to true,
 * and a weight that starts at 0.
 */
package app.presentation.weight.observers

import app.base.ViewStateBase

data class UserWeightViewState(
    @JvmField var isShowWeightError : Boolean = false,
    @JvmField var isSaveEnabled : Boolean = true,
    @JvmField var userWeight : Float = 0f
) : ViewStateBase() {
}
