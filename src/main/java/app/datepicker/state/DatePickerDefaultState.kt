package app.datepicker.state

import app.base.ViewStateBase

/**
 * Day, month and year picked, shown as the default.
 */
data class DatePickerDefaultState(
    var day : Int,
    var month : Int,
    var years : Int
) : ViewStateBase() {

}
