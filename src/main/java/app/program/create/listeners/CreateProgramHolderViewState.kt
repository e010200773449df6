/*
 * Mutable state for the program creation holder screen: the next button's event, back button
 * enablement and visibility, whether rent price and weeks length are shown, a week count and a
 * cost text. Equality, hashing and toString are written by hand over all seven fields in the same
 * order, giving what a data class would.
 */
package app.program.create.listeners

import app.base.ViewStateBase
import app.signup.state.AcquaintanceEvent

/**
 * The defaults show and enable the back button, hide the price and length, and start at 3 weeks
 * with the cost text preset.
 */
class CreateProgramHolderViewState(
    var nextButtonState: AcquaintanceEvent = AcquaintanceEvent.AcquaintanceEventRefresh,
    var isBackButtonEnabled: Boolean = true,
    var isBackButtonVisible: Boolean = true,
    var isVisibleRentPrice: Boolean = false,
    var isVisibleWeeksLength: Boolean = false,
    var totalWeeksCount: Int = 3,
    var totalCost: String = "0 UAH"
) : ViewStateBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateProgramHolderViewState) return false
        if (nextButtonState != other.nextButtonState) return false
        if (isBackButtonEnabled != other.isBackButtonEnabled) return false
        if (isBackButtonVisible != other.isBackButtonVisible) return false
        if (isVisibleRentPrice != other.isVisibleRentPrice) return false
        if (isVisibleWeeksLength != other.isVisibleWeeksLength) return false
        if (totalWeeksCount != other.totalWeeksCount) return false
        if (totalCost != other.totalCost) return false
        return true
    }

    /**
     * Starts from the event's hash and folds in each later field times 31, with Booleans as 1 or
     * 0; for a running value of 7, a true flag gives 7 * 31 + 1 = 218.
     */
    override fun hashCode(): Int {
        var result = nextButtonState.hashCode()
        result = 31 * result + if (isBackButtonEnabled) 1 else 0
        result = 31 * result + if (isBackButtonVisible) 1 else 0
        result = 31 * result + if (isVisibleRentPrice) 1 else 0
        result = 31 * result + if (isVisibleWeeksLength) 1 else 0
        result = 31 * result + totalWeeksCount
        result = 31 * result + totalCost.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("CreateProgramHolderViewState(nextButtonState=")
        builder.append(nextButtonState)
        builder.append(", isBackButtonEnabled=").append(isBackButtonEnabled)
        builder.append(", isBackButtonVisible=").append(isBackButtonVisible)
        builder.append(", isVisibleRentPrice=").append(isVisibleRentPrice)
        builder.append(", isVisibleWeeksLength=").append(isVisibleWeeksLength)
        builder.append(", totalWeeksCount=").append(totalWeeksCount)
        builder.append(", totalCost=").append(totalCost).append(')')
        return builder.toString()
    }

}
