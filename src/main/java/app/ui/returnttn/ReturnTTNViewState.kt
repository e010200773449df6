/*
 * Holds the return TTN screen's timer, receiver details, and flags for the done button, timer end
 * and TTN error.
 */
package app.ui.returnttn

import app.base.ViewStateBase

data class ReturnTTNViewState(
    var timer: String,
    var receiverName: String,
    var receiverPlaceObtaining: String,
    var receiverPhone: String,
    var isEnabledDoneButton: Boolean = true,
    var isCompleteTimer: Boolean = false,
    var isShowTTNError: Boolean = false
) : ViewStateBase()
