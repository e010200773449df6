/*
 * A text toggle that shows its checked state through the text view's selected state and reports
 * user clicks to an IdCheckedListener together with its own id.
 */
package com.talroren.patient.presentation.util.view.accent_toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import com.talroren.patient.R
import app.ui.binding.SingleTextBinding
import app.patient.viewlisteners.callback.IdCheckedListener
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.core.onClick

class AccentToggleView(
    context: Context,
    attrs: AttributeSet?
) : PDFrameLayout(context, attrs, 0), Checkable {

    private val binding: SingleTextBinding = SingleTextBinding.inflate(LayoutInflater.from(context))
    var checkedState: Boolean = false
        set(value) {
            field = value
            binding.textView.isSelected = value
        }
    /**
     * Assigned by AccentGroupView; it is called only on a user click, never from setChecked or
     * toggle.
     */
    var onCheckedChange: IdCheckedListener? = null

    init {
        addView(binding.root)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AccentToggleView)
            try {
                // Index 0 of the styleable supplies the label; a missing attribute leaves the text
                // empty.
                binding.textView.text = array.getString(0)
            } finally {
                array.recycle()
            }
        }
    }

    override fun setChecked(value: Boolean) {
        checkedState = value
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        binding.textView.onClick {
            // A click on a toggle that is already checked does nothing, so the user cannot uncheck
            // it; otherwise it moves from false to true and reports (id, true).
            if (!checkedState) {
                toggle()
                onCheckedChange?.onCheckChanged(id, checkedState)
            }
        }
    }

    override fun isChecked(): Boolean = checkedState

    override fun toggle() {
        checkedState = !checkedState
    }
}
