/*
 * An icon-and-title button inflated from its own layout, with its icon and title read from the
 * GeneralIconButton XML attributes. The init block builds the binding by hand, adds its root and
 * then applies the attributes. setEnabled also dims the inflated content.
 */
package com.talroren.patient.presentation.home.general.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDSquareImageView
import com.raldavo.app.view.PDTextView
import app.ui.binding.SquareTextBinding

class GeneralIconButton   (
        context: Context, attrs: AttributeSet?
)  : PDFrameLayout(context, attrs, 0) {
    private val binding: SquareTextBinding

    /**
     * A null drawable, as when the attribute is absent, keeps the layout's own image.
     */
    private fun setIcon(imageResId: Drawable?) {
        if (imageResId == null) return
        binding.imageView.setImageDrawable(imageResId)
    }

    /**
     * A null title, as when the attribute is absent, keeps the layout's own text.
     */
    private fun setTitle(title: String?) {
        if (title == null) return
        binding.textView.text = title
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button shows at half opacity. The alpha is set on the inflated root, not on
        // this frame.
        binding.root.setAlpha(if (enabled) 1.0f else 0.5f)
    }

    init {
        // The layout is inflated with no parent, so the views are looked up and the root is added
        // by hand. A missing ivImage or tvTitle throws during construction.
        val stub = LayoutInflater.from(context).inflate(
                R.layout.layout_general_icon_button, null, false)
        binding = stub.run {
            val image = findViewById<PDSquareImageView>(R.id.ivImage)
                    ?: throw NullPointerException("Missing required view with ID: "
                            + resources.getResourceName(R.id.ivImage))
            val title = findViewById<PDTextView>(R.id.tvTitle)
                    ?: throw NullPointerException("Missing required view with ID: "
                            + resources.getResourceName(R.id.tvTitle))
            SquareTextBinding(
                    this as ConstraintLayout,
                    image,
                    title
            )
        }
        addView(binding.root)

        // With no attribute set, as when the view is built in code, the layout defaults stay.
        attrs?.let {
            // The array is always recycled, even if reading it throws.
            val ta = context.obtainStyledAttributes(it, R.styleable.GeneralIconButton)
            try {
                val iconRes = ta.getDrawable(R.styleable.GeneralIconButton_icon)
                val title = ta.getString(R.styleable.GeneralIconButton_title)
                setIcon(iconRes)
                setTitle(title)
            } finally {
                ta.recycle()
            }
        }
    }
}
