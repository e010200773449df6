package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.screen.params.ScreenPercentCalculator
import app.screen.percent.view.PercentLayout

/**
 * This is a plain View carrying the percent fields, usable as a spacer or base class.
 */
open class PDView : View, PercentLayout {

    /**
     * This delegates with defStyleAttr 0 so XML inflation and the three-argument path share the
     * same setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * applyAttributes runs after the property initializers, so the zero defaults below only hold when it
     * sets nothing.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(isInEditMode, context, attrs)
    }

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
     * This has no backing field, so the PercentLayout default runs on every access.
     */
    override val sizeManager: ScreenPercentCalculator
        get()  = super.sizeManager

    /**
     * Calling super first keeps the View attach contract before applyPercents runs.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyPercents(this)
    }
}
