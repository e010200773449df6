/*
 * Span that sets its typeface on the paint for drawing and measuring, faking any bold or italic
 * the old typeface had but the new one lacks.
 */
package com.raldavo.core.util.typeface

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

import com.raldavo.core.orZero

class CustomTypefaceSpan(typeface: Typeface?) : TypefaceSpan("") {

    private val _typeface: Typeface? = typeface

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        applyStyle(ds, _typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyStyle(paint, _typeface)
    }

    private fun applyStyle(paint: Paint, typeface: Typeface?) {
        // A paint without a typeface counts as style 0, so nothing is faked.
        val oldStyle = paint.typeface?.style ?: 0
        val toChangeToBitPattern = typeface?.style.orZero()
        // Style bits the new typeface lacks are emulated on the paint
        val fakeStyle = oldStyle and toChangeToBitPattern.inv()
        // Example: paint BOLD (1), new typeface ITALIC (2): 1 and not 2 is 1, so bold is faked and
        // italic comes from the typeface.
        if ((fakeStyle and Typeface.BOLD) != 0) {
            paint.isFakeBoldText = true
        }
        if ((fakeStyle and Typeface.ITALIC) != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }
}
