/*
 * Provides an expiry input field: a text watcher and filters shape the text, and the getters split
 * it on '/' into numbers. Any part that is not an integer comes back as -1.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import app.patient.viewlisteners.ExpCardTextWatcher
import app.patient.viewlisteners.ExpiryDateFilter
import com.raldavo.app.view.PDTextInputEditText

class ExpCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PDTextInputEditText(context, attrs, 0) {

    init {
        addTextChangedListener(ExpCardTextWatcher(this))
        filters = arrayOf(ExpiryDateFilter.INSTANCE, InputFilter.LengthFilter(5))
    }

    /**
     * For "12/25" this gives 12 and getYears gives 25; with no slash, both getters read the whole
     * text.
     */
    fun getMonth() = text.toString().split("/").first().toIntOrNull() ?: -1

    fun getYears() = text.toString().split("/").last().toIntOrNull() ?: -1

}
