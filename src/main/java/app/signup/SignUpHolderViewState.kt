package app.signup

import app.base.ViewStateBase
import app.signup.state.AcquaintanceEvent

/**
 * Fields are mutable, so updates change this instance in place rather than producing a copy.
 */
internal data class SignUpHolderViewState(
    var nextButtonState: AcquaintanceEvent = AcquaintanceEvent.AcquaintanceEventRefresh,
    var isBackButtonEnabled: Boolean = true,
    var isBackButtonVisible: Boolean = false,
    var isVisibleRentPrice: Boolean = false,
    var isVisibleWeeksLength: Boolean = false,
    var totalWeeksCount: Int = 3,
    var totalCost: String = "0 UAH"
) : ViewStateBase()
