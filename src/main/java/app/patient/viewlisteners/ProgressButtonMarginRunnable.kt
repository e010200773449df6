/*
 * When run, sets margins of 4, 0, 4 and 8 on a ProgressButton's inner button.
 */
package app.patient.viewlisteners

import android.view.ViewGroup
import com.talroren.patient.presentation.util.view.ProgressButton

class ProgressButtonMarginRunnable(
    private val button: ProgressButton
) : Runnable {
    override fun run() {
        button.button.run {
            (layoutParams as ViewGroup.MarginLayoutParams).run {
                setMargins(4, 0,4, 8)
                layoutParams = this
            }
        }
    }
}
