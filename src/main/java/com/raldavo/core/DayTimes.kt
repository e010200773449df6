/*
 * Date helpers on java.util.Calendar in the default time zone: one moves a Unix time in seconds to
 * the last second of its day, and the others format or read a calendar.
 */
package com.raldavo.core

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The last second (23:59:59, local time) of the day that holds the given Unix time in seconds.
 */
fun endOfDaySeconds(seconds: Long): Long = Calendar.getInstance().run {
    // The moment is set before the fields change, so the date stays the given one; e.g. 10:40 on
    // some day becomes 23:59:59 of that same day.
    timeInMillis = TimeUnit.SECONDS.toMillis(seconds)
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 0)
    // Milliseconds were zeroed, so this conversion to seconds loses nothing.
    TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
}

/**
 * Date and time to the minute, e.g. "14.12.2026, 10:40".
 */
fun Calendar.formatCalendar(): String = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.US).format(time)

/**
 * The calendar's year, e.g. 2026.
 */
val Calendar.currentYear: Int get() = get(Calendar.YEAR)
