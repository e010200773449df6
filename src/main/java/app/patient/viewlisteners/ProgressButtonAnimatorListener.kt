/*
 * Resets a ProgressButton's inner button when an animation it listens to ends: the text turns
 * white and any view animation is cleared. The start, cancel and repeat callbacks do nothing.
 */
package app.patient.viewlisteners

import android.animation.Animator
import android.graphics.Color
import com.talroren.patient.presentation.util.view.ProgressButton

class ProgressButtonAnimatorListener(
    private val button: ProgressButton
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        button.button.setTextColor(Color.WHITE)
        button.button.clearAnimation()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
