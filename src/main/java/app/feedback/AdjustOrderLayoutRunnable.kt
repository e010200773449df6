/*
 * Resizes the feedback screen's top-order view so its height equals the title text's y position
 * minus a margin proportional to screen height. Long screens use a smaller ratio, 24/740 against
 * 24/640. It reads y, so it only gives a useful height once the title has been laid out.
 */
package app.feedback

import com.raldavo.core.percentOf
import app.screen.ScreenParamsHolder
import com.talroren.patient.presentation.feedback.FeedbackFragment

class AdjustOrderLayoutRunnable(private val feedbackFragment: FeedbackFragment) : Runnable {

    override fun run() {
        val footer = feedbackFragment.binding.viewTopOrder
        // Long screens scale the offset against a taller reference height
        footer.layoutParams.height = feedbackFragment.binding.titleText.y.toInt() -
                ScreenParamsHolder.instance.screenParams.let { screenParams ->
                    if (!screenParams.isLong) percentOf(screenParams.screenHeight, 100 * 24F / 640F)
                    else percentOf(screenParams.screenHeight, 100 * 24F / 740F)
                }
        // Assigning the params back to the view makes it request a new layout; changing the height
        // field alone would not.
        footer.layoutParams = footer.layoutParams
    }

}
