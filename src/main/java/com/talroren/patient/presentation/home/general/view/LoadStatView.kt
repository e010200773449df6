/*
 * A stat tile that shows a title and an integer value, styled from the LoadStatView XML
 * attributes. Construction inflates the layout, binds the two texts, then applies the title, the
 * background and either a gray or a white color scheme. After that only value changes, and each
 * assignment writes its decimal text into secondaryText.
 */
package com.talroren.patient.presentation.home.general.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDTextView
import app.ui.binding.TwoTextBinding

class LoadStatView(context: Context, attrs: AttributeSet?)
    : PDFrameLayout(context, attrs, 0) {

    private val binding: TwoTextBinding
    /**
     * The initializer does not run the setter, so the value text keeps the layout's text until the
     * first assignment.
     */
    var value: Int = 0
        set(value) {
            // Setting 7 shows "7". The text is updated before the backing field.
            binding.secondaryText.text = value.toString()
            field = value
        }

    init {
        // A missing tvTitle or tvValue throws during construction.
        val stub = LayoutInflater.from(context).inflate(R.layout.layout_load_stat, null, false)
        binding = stub.run {
            val title = findViewById<PDTextView>(R.id.tvTitle)
                    ?: throw NullPointerException("Missing required view with ID: "
                            + resources.getResourceName(R.id.tvTitle))
            val valueText = findViewById<PDTextView>(R.id.tvValue)
                    ?: throw NullPointerException("Missing required view with ID: "
                            + resources.getResourceName(R.id.tvValue))
            TwoTextBinding(
                    this as ConstraintLayout,
                    title,
                    valueText
            )
        }
        addView(binding.root)

        attrs?.run {
            // isGray defaults to false. A missing title or background sets null, which clears the layout default. The
            // array is recycled in finally.
            val ta = context.obtainStyledAttributes(this, R.styleable.LoadStatView)
            try {
                val title = ta.getString(R.styleable.LoadStatView_title)
                val background = ta.getDrawable(R.styleable.LoadStatView_background)
                val isGray = ta.getBoolean(R.styleable.LoadStatView_isGray, false)
                binding.primaryText.text = title
                binding.root.background = background
                // Gray scheme: a gray title at full opacity over black value text.
                if (isGray) {
                    binding.primaryText.setTextColor(
                            ContextCompat.getColor(context, R.color.appGray))
                    binding.secondaryText.setTextColor(Color.BLACK)
                    binding.primaryText.alpha = 1f
                } else {
                    // Default scheme: white value text and a white title dimmed to 60% opacity.
                    binding.secondaryText.setTextColor(Color.WHITE)
                    binding.primaryText.setTextColor(
                            ContextCompat.getColor(context, R.color.white))
                    binding.primaryText.alpha = 0.6f
                }
            } finally {
                ta.recycle()
            }
        }
    }
}
