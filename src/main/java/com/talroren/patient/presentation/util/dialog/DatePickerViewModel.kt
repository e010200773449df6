/*
 * Computes the selectable day, month and year bounds and the selected date for a three-wheel date
 * picker. Init seeds today's date, with 1900 as the lowest year. setupDefault must run next: it
 * stores the optional lower bound and the today cap, which every range helper reads. It then
 * clamps the preselected date into those bounds. Wheel changes call changeMonth or changeYears,
 * which recompute only the bounds that depend on the changed field. Months are 1-based throughout,
 * unlike Calendar.MONTH.
 */
package com.talroren.patient.presentation.util.dialog

import androidx.lifecycle.MutableLiveData
import app.datepicker.state.DatePickerDefaultState
import app.datepicker.state.DatePickerViewState
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import timber.log.Timber
import java.util.Calendar
import java.util.Date

class DatePickerViewModel : CoreViewModel<DatePickerViewState>() {

    /**
     * Lower bound as epoch milliseconds. Every check uses minDate > 0, so zero or a negative value
     * means no lower bound.
     */
    var minDate: Long = 0
    /**
     * When true, today is the latest selectable date.
     */
    var hasMaxDate = false

    val selectedDate = MutableLiveData<DatePickerDefaultState>()

    /**
     * Runs before setupDefault, while hasMaxDate is false and minDate is 0. So the bounds are the
     * full month's days, month 12 and the current year.
     */
    init {
        //set first initial state
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        viewState.value = (
            DatePickerViewState(
                getMaxDayOfMonth(month + 1, year),
                getMaxMonth(year),
                getMaxYear(),
                minDays = 1,
                minMonth = 1,
                minYears = 1900
            )
        )

        //set default state
        selectedDate.value = DatePickerDefaultState(day, month + 1, year)
    }

    fun setupDefault(preselectedDateTime: Long, isLimitToday: Boolean, minDateTime: Long) {
        minDate = minDateTime
        hasMaxDate = isLimitToday

        //set default
        val cal = Calendar.getInstance()
        val currentTime = cal.timeInMillis
        // Clamps the preselected date. A future date becomes today only when limited to today, and
        // a date below a nonzero minimum becomes the minimum. With no minimum and no limit, a
        // future date is kept as is.
        if (preselectedDateTime > 0) {
            if (preselectedDateTime > currentTime && isLimitToday) {
                cal.time = Date()
            } else if (preselectedDateTime < minDateTime && minDateTime != 0L) {
                cal.time = Date(minDateTime)
            } else {
                cal.time = Date(preselectedDateTime)
            }
        } else {
            Timber.i("date is not preselected")
        }

        // Without a preselected date, a positive minimum replaces today's date, so the picker
        // opens on the minimum.
        if (minDateTime > 0 && preselectedDateTime <= 0) {
            cal.time = Date(minDateTime)
        }

        val years = cal.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, so 0 becomes 1 for January.
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)

        //set initial range by selected date
        viewState.update {
            maxMonth = getMaxMonth(years)
            maxDays = getMaxDayOfMonth(month, years)
            maxYears = getMaxYear()
            minMonth = getMinMonth(years)
            minDays = getMinDay(month, years)
            minYears = getMinYear()
        }

        //set selected date
        selectedDate.update {
            this.years = years
            this.month = month
            this.day = day
        }
    }

    /**
     * Only the day bounds depend on the month, so the month and year bounds are left untouched.
     */
    fun changeMonth(month: Int, year: Int) {
        viewState.update {
            maxDays = getMaxDayOfMonth(month, year)
            minDays = getMinDay(month, year)
        }
    }

    /**
     * A new year can move the month caps, so every bound is recomputed, not just the
     * month-dependent ones.
     */
    fun changeYears(year: Int, month: Int) {
        viewState.update {
            maxMonth = getMaxMonth(year)
            maxDays = getMaxDayOfMonth(month, year)
            maxYears = getMaxYear()
            minMonth = getMinMonth(year)
            minDays = getMinDay(month, year)
            minYears = getMinYear()
        }
    }

    /**
     * With a minimum set and no today cap, the range reaches one year past the current year.
     * Otherwise it ends at the current year.
     */
    fun getMaxYear(): Int {
        return if (minDate > 0 && !hasMaxDate) {
            val cal = Calendar.getInstance()
            cal.get(Calendar.YEAR) + 1
        } else {
            val cal = Calendar.getInstance()
            cal.get(Calendar.YEAR)
        }
    }

    /**
     * months starts from today's date. In the current year with the today cap, it therefore
     * returns today's month. Otherwise it returns the calendar's last month plus one, which is 12
     * for the Gregorian calendar.
     */
    fun getMaxMonth(year: Int): Int {
        val currentCal = Calendar.getInstance()
        val months = Calendar.getInstance()
        months.set(Calendar.YEAR, year)
        val isMaxTodayMonth = months.getActualMaximum(Calendar.MONTH) + 1
        return if (hasMaxDate && year == currentCal.get(Calendar.YEAR)) {
            months.get(Calendar.MONTH) + 1
        } else {
            isMaxTodayMonth
        }
    }

    fun getMaxDayOfMonth(month: Int, year: Int): Int {
        val monthIndex = month - 1
        val todayCal = Calendar.getInstance()
        val newCal = Calendar.getInstance()
        // The day is set to 1 before the month changes. Otherwise, on the 31st, switching to
        // February would roll over into March under a lenient calendar and report 31 days.
        newCal.set(Calendar.DAY_OF_MONTH, 1)
        newCal.set(Calendar.MONTH, monthIndex)
        newCal.set(Calendar.YEAR, year)

        var maxDays = newCal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The cap to today's day applies only in today's own month and year.
        if (hasMaxDate) {
            if (monthIndex == todayCal.get(Calendar.MONTH) && year == todayCal.get(Calendar.YEAR)) {
                maxDays = todayCal.get(Calendar.DAY_OF_MONTH)
            }
        }

        return maxDays
    }

    /**
     * Returns the year of minDate, or 1900 when there is no minimum.
     */
    private fun getMinYear(): Int {
        val cal = Calendar.getInstance()
        if (minDate > 0) {
            cal.time = Date(minDate)
        }

        return if (minDate > 0) {
            cal.get(Calendar.YEAR)
        } else 1900
    }

    /**
     * Starts at the minimum's month only within the minimum's year. Every other year starts at 1.
     */
    private fun getMinMonth(year: Int): Int {
        val cal = Calendar.getInstance()
        if (minDate > 0) {
            cal.time = Date(minDate)
        }

        return if (minDate > 0) {
            if (year == cal.get(Calendar.YEAR)) {
                cal.get(Calendar.MONTH) + 1
            } else 1
        } else 1
    }

    /**
     * Example: with minDate on 15 March, month 3 of that year yields 15, and every other month
     * yields 1.
     */
    private fun getMinDay(month: Int, year: Int): Int {
        val monthIndex = month - 1
        val cal = Calendar.getInstance()
        if (minDate > 0) cal.time = Date(minDate)

        var minDays = 1
        if (minDate > 0) {
            if (monthIndex == cal.get(Calendar.MONTH) && year == cal.get(Calendar.YEAR)) {
                minDays = cal.get(Calendar.DAY_OF_MONTH)
            }
        }

        return minDays
    }

    companion object
}
