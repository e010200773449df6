package com.talroren.patient.presentation.util.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.talroren.patient.R
import app.patient.viewlisteners.ProgressButtonAnimatorListener
import app.patient.viewlisteners.ProgressButtonHideTask
import app.patient.viewlisteners.ProgressButtonMarginRunnable
import app.patient.viewlisteners.ProgressButtonResetAlphaTask
import com.raldavo.app.view.PDMaterialButton
import com.raldavo.core.tintProgress

/**
 * Wraps a PDMaterialButton and a centred ProgressBar; while in progress the button is disabled and
 * its text faded to transparent so only the spinner shows.
 */
class ProgressButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    companion object

    @JvmField
    val button: PDMaterialButton
    @JvmField
    val progressBar: ProgressBar
    private var inProgress = false
    private var savedTextColor = Color.WHITE

    init {
        // The layout attrs go to the inner button, so XML text and style apply to it rather than
        // to this frame.
        val btn = PDMaterialButton(context, attrs)
        btn.id = generateViewId()
        button = btn
        progressBar = ProgressBar(context)
        progressBar.id = generateViewId()
        addView(button)
        setText(button.text)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.progress_inner_button)
        addView(progressBar, params)
        // Hidden until setProgress(true); added after the button so it draws on top of it.
        progressBar.visibility = View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // While in progress the inner button stays disabled; the new state is applied on the next
        // setProgress(false) if this view is still enabled.
        if (!inProgress) button.isEnabled = enabled
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        button.setOnTouchListener(l)
    }

    /**
     * Left empty so a background from XML or code never lands on the frame behind the button.
     */
    override fun setBackground(background: Drawable?) {
    }

    fun setText(value: CharSequence) {
        button.text = value
    }

    fun getText(): CharSequence {
        return button.text
    }

    fun setProgress(value: Boolean) {
        inProgress = value
        // Only touches the inner button when this view is enabled, so a disabled view stays
        // disabled after progress ends.
        if (isEnabled) button.isEnabled = !inProgress
        if (value) {
            progressBar.alpha = 0f
            progressBar.visibility = View.VISIBLE
            progressBar.animate().alpha(1f).setDuration(300)
                .withEndAction(ProgressButtonResetAlphaTask(this)).start()
            // Remembered before fading to transparent; the fade back below goes to white instead
            // of this value.
            savedTextColor = button.currentTextColor
            with(ObjectAnimator.ofArgb(button, "textColor", savedTextColor, Color.TRANSPARENT)) {
                duration = 150
                start()
            }
            tintProgress(progressBar)
        } else {
            // Fade out takes 150 ms and the text fade in 300 ms, the reverse of the show timings.
            progressBar.animate()
                .alpha(0f)
                .setDuration(150)
                .withEndAction(ProgressButtonHideTask(this)).start()

            with(ObjectAnimator.ofArgb(button, "textColor", button.currentTextColor, Color.WHITE)) {
                duration = 300
                addListener(ProgressButtonAnimatorListener(this@ProgressButton))
                start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // Posted so it runs after the first layout pass.
        post(ProgressButtonMarginRunnable(this))
    }
}
