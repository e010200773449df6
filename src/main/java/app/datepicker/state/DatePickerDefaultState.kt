/*
 * Holds one day, month and year as mutable view state for the date picker.
 */
package app.datepicker.state

import app.base.ViewStateBase

data class DatePickerDefaultState(
    @JvmField var day: Int,
    @JvmField var month: Int,
    @JvmField var years: Int
) : ViewStateBase() {

}
