package app.datepicker.state

import app.base.ViewStateBase

/**
 * Lower and upper bounds of the selectable day, month and year.
 */
data class DatePickerViewState(
    var maxDays : Int,
    var maxMonth : Int,
    var maxYears : Int,
    var minDays : Int,
    var minMonth: Int,
    var minYears : Int
) : ViewStateBase() {

}
