/*
 * Groups AccentToggleView children so that picking one unchecks the rest, like a radio group. On
 * first attach it records the ids of Checkable children and hooks each one's callback; a click
 * then unchecks the others, notifies onButtonCheckedListener and stores the id. An initial
 * selection can come from an XML attribute and is applied on that first attach.
 */
package com.talroren.patient.presentation.util.view.accent_toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.annotation.IdRes
import com.talroren.patient.R
import app.logging.AppLogger
import app.patient.viewlisteners.callback.IdCheckedListener
import com.raldavo.app.view.PDLinearLayout

@Suppress("unused")
class AccentGroupView(context: Context, attrs: AttributeSet?) :
    PDLinearLayout(context, attrs, 0) {

    private val checkableIds: MutableList<Int> = ArrayList()
    /**
     * -1 means nothing is checked; only positive ids are restored on attach.
     */
    var currentCheckedViewId: Int = -1
    var onButtonCheckedListener: OnButtonCheckedListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) return
        // The isEmpty check makes the wiring run once, so reattaching does not add ids twice.
        // Children that are not Checkable are skipped.
        if (childCount > 0 && checkableIds.isEmpty()) {
            (0 until childCount).forEach {
                val child = getChildAt(it)
                if (child is Checkable) {
                    checkableIds.add(child.id)
                    setupCheckChange(child as AccentToggleView)
                }
            }
            checkableIds.find { it == currentCheckedViewId && currentCheckedViewId > 0 }?.let {
                this.findViewById<AccentToggleView>(it)?.isChecked = true
            }
        } else AppLogger.log("Child is empty")
    }

    private fun setupCheckChange(view: AccentToggleView) {
        view.onCheckedChange = object : IdCheckedListener {
            override fun onCheckChanged(id: Int, checked: Boolean) {
                // unselect every other button
                checkableIds.filter { it != id }.filter { this@AccentGroupView.findViewById<View>(it) is Checkable }
                    .forEach {
                        (this@AccentGroupView.findViewById<View>(it) as Checkable).isChecked = false
                    }
                // Unchecking the others goes through setChecked, which fires no callback, so this
                // listener runs only for the clicked view.
                onButtonCheckedListener?.onButtonChecked(id, checked)
                currentCheckedViewId = id
            }
        }
    }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AccentGroupView)
            try {
                // Index 0 of the styleable is read as a view id; the default -1 and any
                // non-positive value leave currentCheckedViewId as it was.
                val checkedViewId = array.getResourceId(0, -1)
                if (checkedViewId > 0) {
                    currentCheckedViewId = checkedViewId
                }
            } finally {
                array.recycle()
            }
        }
    }

    interface OnButtonCheckedListener {
        fun onButtonChecked(@IdRes id: Int, isChecked: Boolean)
    }
}
