/*
 * Provides a date entry field for DD/MM/YYYY text. A watcher and filters shape the input, the
 * getters split the text on '/', and getDate turns those numbers into a Date or null. setDate
 * writes the same format, so its output reads back through getDate.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import app.patient.viewlisteners.DateInputFilter
import app.patient.viewlisteners.InputDateTextWatcher
import com.raldavo.app.view.PDEditText
import java.util.Calendar
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale

class InputDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PDEditText(context, attrs, 0) {

    init {
        inputType = 4099
        addTextChangedListener(InputDateTextWatcher(this))
        filters = arrayOf(DateInputFilter.INSTANCE, InputFilter.LengthFilter(10))
    }

    /**
     * TextUtils.isDigitsOnly treats an empty part as digits, so "12/" passes here; it is rejected
     * later because getYear returns -1.
     */
    fun isNumericDate() = text.toString().split("/")
        .run { size >= 2 && all { TextUtils.isDigitsOnly(it) } }

    fun getDay() = text.toString().split("/").first().toIntOrNull() ?: -1
    fun getMonth() = text.toString().split("/").run {
        if (size > 1) getOrNull(1)?.toIntOrNull() ?: -1 else -1
    }
    /**
     * Reads the last part, so "01/02" yields year 2, which getDate rejects as below 1000.
     */
    fun getYear() = text.toString().split("/").last().toIntOrNull() ?: -1

    //Format : DD/MM/YYYY
    fun getDate(): Date? {
        // Day 1..31 is checked here; a day beyond the month's length, like 31/02, is rejected
        // once Calendar resolves the fields.
        return if (isNumericDate() && ((getDay() !in 1..31) || (getMonth() !in 1..12) || getYear() < 1000).not()) {
            // Calendar months are zero-based, hence getMonth() - 1, and only the date fields are
            // set, so the current time of day is kept. For 31/02/2023 the lenient calendar rolls
            // over to 3 March, DAY_OF_MONTH reads 3 rather than 31, and takeIf yields null.
            Calendar.getInstance()
                .apply {
                    set(Calendar.YEAR, getYear())
                    set(Calendar.MONTH, getMonth() - 1)
                    set(Calendar.DAY_OF_MONTH, getDay())
                }.takeIf { it.get(Calendar.DAY_OF_MONTH) == getDay() }?.time
        } else {
            null
        }
    }

    /** Shows the date as DD/MM/YYYY. */
    fun setDate(date: Date) {
        // Locale.US fixes how the digits are written, whatever the device locale.
        setText(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date))
    }
}
