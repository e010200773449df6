/*
 * Shows a selectable card with an image, a title and a radio button, configured from XML
 * attributes and switched through the checked property.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.talroren.patient.R
import com.talroren.patient.databinding.LayoutRentCrutchSelectionBinding
import com.raldavo.app.view.PDFrameLayout

class RentCrutchSelectionView(
    context: Context,
    attrs: AttributeSet?
) : PDFrameLayout(context, attrs, 0) {

    private val binding = LayoutRentCrutchSelectionBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Setting checked mirrors the value onto the radio button and onto the view's selected state,
     * so selector drawables follow it.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            binding.rbSelected.isChecked = value
            isSelected = field
        }

    init {
        addView(binding.root)
        // Without attributes the image and title stay as inflated; with them, a missing icon falls
        // back to the armrest drawable and a missing title to "N/A". The array is recycled in
        // finally even if reading fails.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.RentCrutchSelectionView)
            try {
                val icon = array.getDrawable(0) ?:
                ResourcesCompat.getDrawable(resources, R.drawable.image_crutch_armrest, null)

                val title = array.getString(1) ?: "N/A"

                setImage(icon)
                setTitle(title)
            } finally {
                array.recycle()
            }
        }
    }

    private fun setImage(image: Drawable?) {
        binding.ivImage.setImageDrawable(image)
    }

    private fun setTitle(value: String) {
        binding.tvTitle.text = value
    }

}
