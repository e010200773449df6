/*
 * Shows session progress either as the current count alone or as "current/total", where the slash
 * and total are drawn smaller and the total is in medium gray. setProgress stores all three inputs
 * and redraws. setVisibleCurrentOnly changes the mode and redraws from the stored values, so
 * before any setProgress call it shows "0".
 */
package com.talroren.patient.presentation.home.general.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import com.raldavo.core.setColor
import com.talroren.patient.R
import com.raldavo.app.view.PDTextView
import app.logging.AppLogger

class StepProgressTextView(context: Context, attrs: AttributeSet?) : PDTextView(context, attrs, 0) {

    private var currentSession: Int = 0

    private var totalSession: Int = 0
    private var isDisplay: Boolean = false
    private var isCurrentOnly: Boolean = false

    private fun setTextSpannable(currentSessionCount: Int, totalSessionCount: Int) {
        var text: CharSequence = currentSessionCount.toString()
        // The total shows only when current-only mode is off, showTotal was true and the total is
        // nonzero. For example, (3, 10, true) gives "3/10" and (3, 0, true) gives "3".
        if (!isCurrentOnly && isDisplay && totalSessionCount != 0) {
            val formatted = String.format("%d/%d", currentSessionCount, totalSessionCount)
            val spannable = SpannableStringBuilder(formatted)
            // colors the total part after the slash
            spannable.setColor(
                    context, R.color.appMediumGray,
                    formatted.indexOf("/") + 1, formatted.length)

            // The size span starts at the slash, so "/10" is drawn at 14dp, while the color span
            // covers only "10".
            val startIndex = formatted.indexOf("/")
            val endIndex = formatted.length

            if (spannable.isNotEmpty() && startIndex >= 0 && endIndex >= 0) {
                spannable.setSpan(AbsoluteSizeSpan(14, true),
                        startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                AppLogger.error("Text is empty, can't setup spannable")
            }

            text = spannable
        }
        setText(text)
    }

    fun setProgress(currentSessionCount: Int, totalSessionCount: Int, showTotal: Boolean) {
        currentSession = currentSessionCount
        totalSession = totalSessionCount
        isDisplay = showTotal
        setTextSpannable(currentSessionCount, totalSessionCount)
    }

    fun setVisibleCurrentOnly(currentOnly: Boolean) {
        isCurrentOnly = currentOnly
        // Reuses the stored counts and showTotal so that only the mode changes.
        setProgress(currentSession, totalSession,isDisplay)
    }
}
