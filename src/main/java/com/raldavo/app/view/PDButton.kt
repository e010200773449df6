/*
 * Adds PercentLayout's screen-percent sizing to AppCompatButton. Both constructors hand the XML
 * attributes and isInEditMode to applyAttributes, the fields hold the percent values, and
 * applyPercents runs after every attach to a window.
 */
package com.raldavo.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.screen.percent.view.PercentLayout

/**
 * A button sized in percents of the screen, as PDView.
 */
open class PDButton : AppCompatButton, PercentLayout {

    /**
     * Only the inflation constructors exist, so this button cannot be created from a Context
     * alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(isInEditMode, context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(isInEditMode, context, attrs)
    }

    /**
     * Field initialisers run after super() but before either constructor body, so values that
     * applyAttributes stores here are not reset to 0.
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

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyPercents(this)
    }
}
