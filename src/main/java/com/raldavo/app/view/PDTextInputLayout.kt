package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import app.screen.params.ScreenPercentCalculator
import app.screen.percent.view.PercentLayout

/**
 * Construction always passes defStyleAttr 0 to TextInputLayout, so no default style attribute is
 * applied from here.
 */
open class PDTextInputLayout : TextInputLayout, PercentLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        applyAttributes(isInEditMode, context, attrs)
    }

    /**
     * These are set before the constructor body runs, so values written by applyAttributes in the
     * constructor are not overwritten.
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
     * This is recomputed on each read by the PercentLayout default and not cached.
     */
    override val sizeManager: ScreenPercentCalculator
        get()  = super.sizeManager

    /**
     * The superclass attach logic runs before applyPercents.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyPercents(this)
    }

}
