package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.R.attr
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.screen.params.ScreenPercentCalculator
import app.screen.percent.view.PercentLayout

/**
 * Percent-based sizing is stored in the fields below. It is applied through the shared helpers on
 * attr rather than by this class itself.
 */
class PDSwipeRefreshLayout : SwipeRefreshLayout, PercentLayout {

    /**
     * Only the two-argument constructor exists, so this view can be created from XML but not with
     * a style-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attr.M(this, isInEditMode, context, attrs)
    }

    /**
     * These defaults are set before the constructor body runs, so anything attr.M writes into them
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
        return attr.M(this, isInEditMode, context, attrs, isNotifyOnPercents)
    }

    /**
     * This has no backing field, so attr.G(this) is evaluated again on every access.
     */
    override val sizeManager: ScreenPercentCalculator
        get()  = attr.G(this)

    /**
     * The superclass attach logic finishes before attr.c0 sees this view.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        return attr.c0(this, this)
    }


}
