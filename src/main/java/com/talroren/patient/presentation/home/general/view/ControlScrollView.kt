/*
 * A NestedScrollView whose touch scrolling can be switched off. While it is disabled, it neither
 * intercepts nor consumes touches, so children still receive them and the view does not scroll by
 * drag.
 */
package com.talroren.patient.presentation.home.general.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ControlScrollView
constructor(context: Context, attrs: AttributeSet?)
    : NestedScrollView(context, attrs, 0) {
    // Starts enabled and changes only through setEnabledScroll.
    private var _scrollEnabled = true;

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (_scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (_scrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    fun isScrollEnabled(): Boolean = _scrollEnabled

    fun setEnabledScroll(enabled: Boolean){
        _scrollEnabled = enabled;
    }

    /** While set, touches on the menu leave the scroll state as it is. */
    @JvmField
    var isLocked = false
}
