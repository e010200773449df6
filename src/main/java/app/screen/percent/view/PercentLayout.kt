/*
 * Scales a view's size, margins, paddings and text through ScreenPercentCalculator. Implementers
 * hold the values; applyAttributes reads them from XML and may set the text size, then
 * applyPercents writes paddings and layout parameters. ScreenParamsHolder.init must have run
 * before either reaches sizeManager.
 */
package app.screen.percent.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.screen.ScreenParamsHolder
import app.screen.params.ScreenPercentCalculator
import com.talroren.patient.R

/**
 * A view whose size, margins, paddings and text size are given in units of a 360 x 640 design
 * screen (attributes of the PercentLayout styleable) and scaled to the real screen when the view
 * is attached. A value of 0 leaves that dimension as the layout gives it.
 */
interface PercentLayout {
    /**
     * Stored by each implementing view; 0 means unset for every one of these fields.
     */
    var percentMarginBottom: Int
    var percentMarginEnd: Int
    var percentMarginStart: Int
    var percentMarginTop: Int
    var percentHeight: Int
    var percentTextSize: Float
    var percentWidth: Int
    var percentPaddingStart: Int
    var percentPaddingEnd: Int
    var percentPaddingTop: Int
    var percentPaddingBottom: Int

    /**
     * Built anew on each access from the holder's current params, so a later saveScreenParams
     * takes effect on the next call.
     */
    val sizeManager: ScreenPercentCalculator
        get() = ScreenPercentCalculator(ScreenParamsHolder.instance.params())

    /**
     * Reads the percent attributes; with isNotifyOnPercents the text size is applied at once,
     * the rest waits for the layout parameters that attaching brings.
     */
    fun applyAttributes(isInEditMode: Boolean, context: Context, attrs: AttributeSet?, isNotifyOnPercents: Boolean = true) {
        // Without attributes, the current values and text size stay as they are.
        if (attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout)
        // Values are read as floats and truncated, e.g. 12.7 becomes 12; an absent attribute keeps
        // the current value.
        fun int(index: Int, current: Int) = a.getFloat(index, current.toFloat()).toInt()
        percentWidth = int(R.styleable.PercentLayout_percentWidth, percentWidth)
        percentHeight = int(R.styleable.PercentLayout_percentHeight, percentHeight)
        percentMarginTop = int(R.styleable.PercentLayout_percentMarginTop, percentMarginTop)
        percentMarginBottom = int(R.styleable.PercentLayout_percentMarginBottom, percentMarginBottom)
        percentMarginStart = int(R.styleable.PercentLayout_percentMarginStart, percentMarginStart)
        percentMarginEnd = int(R.styleable.PercentLayout_percentMarginEnd, percentMarginEnd)
        percentPaddingTop = int(R.styleable.PercentLayout_percentPaddingTop, percentPaddingTop)
        percentPaddingBottom = int(R.styleable.PercentLayout_percentPaddingBottom, percentPaddingBottom)
        percentPaddingStart = int(R.styleable.PercentLayout_percentPaddingStart, percentPaddingStart)
        percentPaddingEnd = int(R.styleable.PercentLayout_percentPaddingEnd, percentPaddingEnd)
        percentTextSize = a.getFloat(R.styleable.PercentLayout_percentTextSize, percentTextSize)
        // Recycled once every value is read, as the platform requires of a TypedArray.
        a.recycle()
        // Only for implementers that are TextViews, outside the layout editor, and with a non-zero
        // text size.
        if (isNotifyOnPercents && !isInEditMode && this is TextView && percentTextSize != 0f) {
            // Pixel units, so the size follows screen width and not the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeManager.percentOfWidth(percentTextSize).toFloat())
        }
    }

    /** Scales the layout parameters and paddings of the attached view. */
    fun applyPercents(view: View) {
        if (view.isInEditMode) return
        val size = sizeManager
        // A value of 0 keeps the view's own value; horizontal values scale by width, vertical ones
        // by height.
        fun w(value: Int, current: Int) = if (value == 0) current else size.percentOfWidth(value.toFloat())
        fun h(value: Int, current: Int) = if (value == 0) current else size.percentOfHeight(value.toFloat(), 0f)
        view.setPaddingRelative(
            w(percentPaddingStart, view.paddingStart), h(percentPaddingTop, view.paddingTop),
            w(percentPaddingEnd, view.paddingEnd), h(percentPaddingBottom, view.paddingBottom)
        )
        // Without layout parameters, only the paddings above are applied, and sizes and margins
        // are skipped.
        val params = view.layoutParams ?: return
        // e.g. percentWidth 0 keeps MATCH_PARENT, while any other value replaces it with a pixel
        // size.
        params.width = w(percentWidth, params.width)
        params.height = h(percentHeight, params.height)
        if (params is ViewGroup.MarginLayoutParams) {
            params.marginStart = w(percentMarginStart, params.marginStart)
            params.marginEnd = w(percentMarginEnd, params.marginEnd)
            params.topMargin = h(percentMarginTop, params.topMargin)
            params.bottomMargin = h(percentMarginBottom, params.bottomMargin)
        }
        // Setting the parameters again makes the view lay out with the new values.
        view.layoutParams = params
    }
}
