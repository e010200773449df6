/*
 * Holds the upper and lower day, month and year bounds for the date picker as mutable view state.
 */
package app.datepicker.state

import app.base.ViewStateBase

data class DatePickerViewState(
    @JvmField var maxDays: Int,
    @JvmField var maxMonth: Int,
    @JvmField var maxYears: Int,
    @JvmField var minDays: Int,
    @JvmField var minMonth: Int,
    @JvmField var minYears: Int
) : ViewStateBase() {

}
