/*
 * Mutable state for the sign-up holder screen; @JvmField makes each property a plain Java field,
 * and the defaults start with the back button enabled but hidden.
 */
package app.signup

import app.base.ViewStateBase
import app.signup.state.AcquaintanceEvent

data class SignUpHolderViewState(
    @JvmField var nextButtonState: AcquaintanceEvent = AcquaintanceEvent.AcquaintanceEventRefresh,
    @JvmField var isBackButtonEnabled: Boolean = true,
    @JvmField var isBackButtonVisible: Boolean = false,
    @JvmField var isVisibleRentPrice: Boolean = false,
    @JvmField var isVisibleWeeksLength: Boolean = false,
    @JvmField var totalWeeksCount: Int = 3,
    @JvmField var totalCost: String = "0 UAH"
) : ViewStateBase()
