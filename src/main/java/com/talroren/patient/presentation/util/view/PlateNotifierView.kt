/*
 * Provides a radio option row: an inflated RadioButtonItemBinding shows an icon and a title read
 * from styled attributes in init. The checked property keeps the radio button and the view's own
 * selected state in step.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.RadioButtonItemBinding
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout

class PlateNotifierView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PDFrameLayout(context, attrs, 0) {

    private val binding: RadioButtonItemBinding

    /**
     * Assigning this updates the radio button and isSelected together, so selectors on this view
     * follow the checked value.
     */
    var checked: Boolean = false
        set(checked) {
            field = checked
            binding.radioButton.isChecked = checked
            isSelected = checked
        }

    init {
        binding = RadioButtonItemBinding.inflate(
            LayoutInflater.from(context),
            this, false
        )
        addView(binding.root)
        attrs?.run {
            // Attributes are read by index; a missing icon falls back to a default drawable and a
            // missing title to N/A. The typed array is recycled even if a setter throws, and
            // without attrs the icon and title stay as inflated.
            context.obtainStyledAttributes(this, R.styleable.PlateNotifierView)
                .run {
                    try {
                        setIcon(getDrawable(0)?: resources.getDrawable(R.drawable.ic_mode_vibro, null))
                        setTitle(getString(1)?: "N/A")
                    } finally {
                        recycle()
                    }
                }
        }
    }

    private fun setIcon(icon: Drawable?) {
        binding.squareImage.setImageDrawable(icon)
    }

    private fun setTitle(title: String?) {
        binding.titleText.text = title
    }

}
