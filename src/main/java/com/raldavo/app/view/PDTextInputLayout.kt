package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.R.attr
import com.google.android.material.textfield.TextInputLayout
import app.screen.params.ScreenPercentCalculator
import app.screen.percent.view.PercentLayout

/**
 * Construction always passes defStyleAttr 0 to TextInputLayout, so no default style attribute is
 * applied from here.
 */
open class PDTextInputLayout : TextInputLayout, PercentLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        attr.M(this, isInEditMode, context, attrs)
    }

    /**
     * These are set before the constructor body runs, so values written by attr.M in the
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
        return attr.M(this, isInEditMode, context, attrs, isNotifyOnPercents)
    }

    /**
     * This is recomputed on each read by attr.G(this) and not cached.
     */
    override val sizeManager: ScreenPercentCalculator
        get()  = attr.G(this)

    /**
     * The superclass attach logic runs before attr.c0.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        return attr.c0(this, this)
    }

}
