package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.screen.params.ScreenPercentCalculator
import app.screen.percent.view.PercentLayout

/**
 * Percent-based sizing is stored in the fields below. It is applied through the PercentLayout
 * defaults rather than by this class itself.
 */
class PDSwipeRefreshLayout : SwipeRefreshLayout, PercentLayout {

    /**
     * Only the two-argument constructor exists, so this view can be created from XML but not with
     * a style-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(isInEditMode, context, attrs)
    }

    /**
     * These defaults are set before the constructor body runs, so anything applyAttributes writes into them
     * during construction is kept.
     */
    override var percentMarginBottom: Int = 0
    override var percentMarginEnd: Int = 0
    override var percentMarginStart: Int = 0
    override var percentMarginTop: Int = 0
    override var percentHeight: Int = 0
    override var percentTextSize: Float = 0f
    override var percentWidth: Int = 0
    override var percentPaddingStart: Int = 0
    override var percentPaddingEnd: Int = 0
    override var percentPaddingTop: Int = 0
    override var percentPaddingBottom: Int = 0

    @SuppressLint("CustomViewStyleable")
    override fun applyAttributes(
            isInEditMode: Boolean,
            context: Context,
            attrs: AttributeSet?,
            isNotifyOnPercents: Boolean
    ) {
        super.applyAttributes(isInEditMode, context, attrs, isNotifyOnPercents)
    }

    /**
     * This has no backing field, so the PercentLayout default is evaluated again on every access.
     */
    override val sizeManager: ScreenPercentCalculator
        get()  = super.sizeManager

    /**
     * The superclass attach logic finishes before applyPercents sees this view.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyPercents(this)
    }


}
