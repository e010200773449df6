/*
 * Builds a tab item from an inflated PhotoCardItemBinding. Styled attributes supply a state-based
 * image and a title, selection toggles binding.icon, and the badge property drives a count label
 * in binding.title. The binding is created before init, which adds its root as the only child and
 * makes the view clickable and focusable before the attributes are read.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.PhotoCardItemBinding
import com.talroren.patient.R
import app.logging.AppLogger
import com.raldavo.core.orZero

class HomeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: PhotoCardItemBinding = PhotoCardItemBinding.inflate(
        LayoutInflater.from(context),
        null, false
    )

    /**
     * Setting the badge shows binding.title only for a non-null badge whose count is above zero; a
     * null badge or a count of 0 hides it and writes "0" as its text.
     */
    var badge: Badge? = null
        set(badge) {
            field = badge
            binding.title.isVisible = badge != null && badge?.count.orZero() > 0
            binding.title.setBackgroundResource(
                when (badge?.type) {
                    Badge.Type.ATTENTION -> R.drawable.background_badge_red_tab
                    else                 -> R.drawable.background_badge_red_tab
                }
            )
            binding.title.text = badge?.count.orZero().toString()
        }

    init {
        addView(binding.root)
        isClickable = true
        isFocusable = true
        setupAttrs(attrs)
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        // Without attrs, no images or title are set; the typed array is recycled even if reading
        // it throws.
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.HomeTabView)
                .run {
                    try {
                        setStateImages(
                            getDrawable(R.styleable.HomeTabView_activeImage),
                            getDrawable(R.styleable.HomeTabView_normalImage),
                            getString(R.styleable.HomeTabView_title)
                        )
                    } finally {
                        recycle()
                    }
                }
        }
    }

    /**
     * Both drawables must be non-null to build the state list; otherwise the image is left
     * unchanged and only a debug message is logged, while the title is still applied.
     */
    fun setStateImages(activeState: Drawable?, normalState: Drawable?, title: String?) {
        if (activeState != null && normalState != null) {
            val stateDrawable = StateListDrawable()
            // A StateListDrawable uses the first entry that matches, and a selected enabled tab
            // also matches ENABLED_STATE_SET, so the active entry must be added first.
            stateDrawable.addState(ENABLED_SELECTED_STATE_SET, activeState)
            stateDrawable.addState(ENABLED_STATE_SET, normalState)
            binding.photo.setImageDrawable(stateDrawable)
        } else {
            AppLogger.d("Can't set tab image states, because image is NULL")
        }
        binding.subtitle.text = title
    }

    override fun setSelected(selected: Boolean) {
        // binding.icon is visible only while the tab is selected.
        super.setSelected(selected)
        binding.icon.isVisible = selected
    }

    data class Badge(val type: Type, val count: Int) {
        enum class Type {
            ATTENTION
        }
    }
}
