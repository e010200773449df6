/*
 * A checkable tile that inflates a layout holding an image view and a text view, and takes its
 * icon, title and checked state from XML attributes. Checked state lives only in buttonState:
 * isChecked, setChecked and toggle all go through it, and its setter marks the image, the text and
 * the inflated root as selected.
 */
package com.talroren.patient.presentation.sign_up.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import app.ui.binding.SquareItemBinding
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout

class GenderSelectionView(context: Context, attrs: AttributeSet?) : PDFrameLayout(context, attrs, 0), Checkable {

    private val binding: SquareItemBinding

    var icon: Drawable? = null
        set(value) {
            field = value
            binding.imageView.setImageDrawable(value)
        }

    // Mirrors the checked state onto the icon, label and root as "selected"
    var buttonState: Boolean = false
        set(value) {
            field = value
            binding.imageView.isSelected = value
            binding.textView.isSelected = value
            binding.root.isSelected = value
        }

    var title: String = ""
        set(value) {
            field = value
            binding.textView.text = value
        }

    init {
        // This inflates with no parent, so layout attributes on the layout's root are not applied,
        // and the view is added with default frame parameters.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_gender_selection, null, false)
        binding = SquareItemBinding.bind(rootView)
        addView(rootView)

        isClickable = true
        isFocusable = true

        if (attrs != null) {
            // Attributes are read by index: 0 is the checked flag, 1 is the icon and 2 is the
            // title. Assigning isChecked routes through setChecked into buttonState.
            context.obtainStyledAttributes(attrs, R.styleable.GenderSelectionView).run {
                try {
                    isChecked = getBoolean(0, false)
                    title = getString(2) ?: ""
                    icon = getDrawable(1)
                } finally {
                    // Recycling in finally releases the typed array even if a read throws.
                    recycle()
                }
            }
        }
        binding.imageView.isSelected = false
        binding.textView.isSelected = false
        binding.root.isSelected = false
    }


    override fun isChecked(): Boolean = buttonState

    override fun setChecked(checked: Boolean) {
        buttonState = checked
    }

    override fun toggle() {
        buttonState = buttonState.not()
    }
}
