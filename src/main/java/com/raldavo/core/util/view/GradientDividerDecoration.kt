/*
 * getItemOffsets makes room below each qualifying row, and onDraw paints the drawable into that
 * room, so both methods must agree on which rows qualify and on the height.
 */
package com.raldavo.core.util.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws the divider drawable under every item of a list but the last, across the list's width. */
class GradientDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The height is at least 1 px, so a drawable with no intrinsic height (−1) still gets a
        // line; the last row is found by comparing the adapter position with state.itemCount − 1.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = divider.intrinsicHeight.coerceAtLeast(1)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            val top = child.bottom
            // The strip starts at the child's bottom edge, inside the offset added below it, and
            // spans the list's width minus its left and right padding.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}
