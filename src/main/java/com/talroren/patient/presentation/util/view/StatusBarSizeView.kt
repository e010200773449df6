/*
 * Sets a plain view's height to the system status bar height once it is attached, so it takes up
 * that much vertical space.
 */
package com.talroren.patient.presentation.util.view

import app.patient.viewlisteners.StatusBarSizeRunnable

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StatusBarSizeView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    init {
        val statusBarResourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // The height is looked up once and shared by every instance through the companion; 0 means
        // it has not been found yet.
        if (statusBarHeight == 0 && statusBarResourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(statusBarResourceId)
        }
    }

    companion object {
        var statusBarHeight: Int = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        val lp = layoutParams
        lp.height = statusBarHeight
        layoutParams = lp
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // If layout still gives the view zero height after the height is known, the runnable is
        // posted to the message queue with no delay.
        if (h == 0 && statusBarHeight != 0) {
            postDelayed(StatusBarSizeRunnable(this), 0)
        }
    }
}
