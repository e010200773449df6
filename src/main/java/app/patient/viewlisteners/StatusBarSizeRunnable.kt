/*
 * When run, sets a StatusBarSizeView's height to the shared statusBarHeight. Reassigning
 * layoutParams applies the new height.
 */
package app.patient.viewlisteners

import com.talroren.patient.presentation.util.view.StatusBarSizeView

class StatusBarSizeRunnable(
    private val view: StatusBarSizeView
) : Runnable {
    override fun run() {
        view.layoutParams.apply {
            height = StatusBarSizeView.statusBarHeight
            view.layoutParams = this
        }
    }
}
