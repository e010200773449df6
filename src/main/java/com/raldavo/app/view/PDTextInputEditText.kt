package com.raldavo.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.textfield.TextInputEditText
import app.screen.params.ScreenPercentCalculator
import app.screen.percent.view.PercentLayout

/**
 * Open, so subclasses inherit the percent fields and the text size set in the constructor.
 */
open class PDTextInputEditText : TextInputEditText, PercentLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two-argument constructor delegates here with defStyleAttr 0, so both paths run the same
     * setup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(isInEditMode, context, attrs)
        // This must come after applyAttributes so it uses whatever text size that call stored. The size is
        // in pixels because textSize reports pixels. If nothing changes percentTextSize, the size
        // set here equals the inherited one.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize)
    }

    override var percentMarginBottom: Int = 0
    override var percentMarginEnd: Int = 0
    override var percentMarginStart: Int = 0
    override var percentMarginTop: Int = 0
    override var percentHeight: Int = 0
    /**
     * This is seeded from the inflated textSize before the constructor body runs, so it is never 0
     * unless the base size is 0.
     */
    override var percentTextSize: Float = textSize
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

    override val sizeManager: ScreenPercentCalculator
        get()  = super.sizeManager

    /**
     * The superclass attach runs first, then applyPercents.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyPercents(this)
    }
}
