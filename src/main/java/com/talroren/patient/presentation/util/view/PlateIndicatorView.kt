/*
 * Provides a switch row view: an inflated SwitchItemBinding shows an icon, a title in
 * binding.subtitleText and up to two description lines in binding.titleText. Styled attributes
 * configure it once in init, and then the switch gets a PlateCheckedListener that holds this view.
 * The checked property pushes its value into the switch, the title's selected state and the view's
 * own selected state, while setAvailable and setEnabled change which children accept input. A
 * listener passed to setOnCheckedChangeListener is only stored in checkedListener and is not
 * attached to the switch here.
 */
package com.talroren.patient.presentation.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.SwitchItemBinding
import app.patient.viewlisteners.PlateCheckedListener
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout

class PlateIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PDFrameLayout(context, attrs, 0) {

    private val binding: SwitchItemBinding

    /**
     * Assigning this sets the switch's checked state, which notifies the PlateCheckedListener
     * installed in init whenever that state actually changes.
     */
    var checked: Boolean = false
        set(checked) {
            field = checked
            binding.switchControl.isChecked = checked
            binding.subtitleText.isSelected = checked
            isSelected = checked
        }

    var checkedListener: CompoundButton.OnCheckedChangeListener? = null
        private set

    init {
        // Passing this as the parent lets the inflater build layout params for the root, while
        // attachToRoot false leaves the attaching to the addView below.
        binding = SwitchItemBinding.inflate(
            LayoutInflater.from(context),
            this, false
        )
        addView(binding.root)
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.PlateIndicatorView)
                .run {
                    try {
                        // Attributes are read by index into R.styleable.PlateIndicatorView, each
                        // with a fallback: a default icon, the title N/A, empty description lines,
                        // a visible icon and a non-static title color.
                        setIcon(getDrawable(2) ?: resources.getDrawable(R.drawable.ic_indicator_light, null) )
                        setTitle(getString(4) ?: "N/A")
                        setDescription(getString(0) ?: "", getString(1) ?: "")
                        setVisibleIcon(getBoolean(3, true))
                        setTitleStaticEnabled(getBoolean(5, false))
                    } finally {
                        recycle()
                    }
                }
        }
        binding.switchControl.setOnCheckedChangeListener(PlateCheckedListener(this))
    }

    private fun setIcon(icon: Drawable?) {
        binding.squareImage.setImageDrawable(icon)
    }

    private fun setTitle(title: String?) {
        binding.subtitleText.text = title
    }

    private fun setTitleStaticEnabled(enabled: Boolean) {
        // A static title keeps one fixed color; otherwise a ColorStateList lets the color follow
        // the title's view state. setAvailable later overwrites either choice.
        if (enabled) binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.appBlack))
        else binding.subtitleText.setTextColor(ContextCompat.getColorStateList(context, R.color.text_color_black_selection))
    }

    private fun setVisibleIcon(visible: Boolean) {
        binding.squareImage.isVisible = visible
    }

    fun setDescription(subline1: String, subline2: String) {
        // The description view is hidden when both lines are empty; ("A", "") shows A, ("", "B")
        // shows B, and ("A", "B") shows both on two lines.
        binding.titleText.isVisible = subline1.isNotEmpty() || subline2.isNotEmpty()
        val defText = if (subline1.isEmpty()) subline2 else subline1
        when {
            subline1.isNotEmpty() && subline2.isNotEmpty() -> "$subline1\n$subline2"
            else -> defText
        }.also(binding.titleText::setText)
    }

    fun setAvailable(available: Boolean) {
        binding.subtitleText.isEnabled = available
        binding.switchControl.isEnabled = available
        binding.titleText.isEnabled = available
        // An unavailable row is dimmed to half alpha on the switch and gray on the text and icon
        // tint; the subtitle color set here replaces the one from setTitleStaticEnabled.
        val alpha = if (available) 1f else 0.5f
        val tint = if (available) R.color.text_color_black_selection else R.color.appMediumGray
        val color = if (available) R.color.text_color_gray_enabled else R.color.appMediumGray
        val colorTint = ContextCompat.getColorStateList(context, tint)
        binding.squareImage.imageTintList = colorTint
        binding.switchControl.alpha = alpha
        binding.subtitleText.setTextColor(colorTint)
        binding.titleText.setTextColor(ContextCompat.getColorStateList(context, color))
    }

    override fun setEnabled(enabled: Boolean) {
        // Unlike setAvailable, this leaves subtitleText enabled and changes no colors or alpha.
        super.setEnabled(enabled)
        binding.switchControl.isEnabled = enabled
        binding.titleText.isEnabled = enabled
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        // Only stores the listener; the switch keeps reporting to the PlateCheckedListener set in
        // init.
        checkedListener = listener
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
