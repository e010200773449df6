/*
 * Measures an activity's screen and system bars and saves them as ScreenParams in the shared
 * ScreenParamsHolder instance. Stored screen height, navigation height and status bar height are
 * reused once they are nonzero. The other fields are recomputed on every call, except keyboard
 * height, which is copied unchanged. The content view must already be laid out when this runs.
 */
package app.screen

import android.app.Activity
import android.view.ViewGroup
import com.raldavo.core.orZero
import com.talroren.patient.R
import com.raldavo.app.util.ScreenParams

object ScreenMeasurer {

    fun saveScreenParams(activity: Activity) {

        val screenParams = ScreenParamsHolder.instance
        val params = screenParams.params()
        val screenHeight = if (params.screenHeight == 0) activity.getScreenSize().height else params.screenHeight
        val screenWidth = activity.getScreenSize().width
        // An aspect ratio above 1.8 counts as long. For example, 2340/1080 ≈ 2.17 is long, while
        // 1920/1080 ≈ 1.78 is not.
        val isLong = activity.getScreenSize().height.toFloat() / activity.getScreenSize().width > 1.8f

        val currentDensity = activity.resources.displayMetrics.density
        val realDisplayHeight = activity.resources.displayMetrics.heightPixels
        // Flags a notch when the content child is taller than heightPixels and the status bar is
        // not exactly 24dp, or when the status bar exceeds 28dp. For example, 96px at density 3 is
        // 32dp.
        val screenHasBangs = ((realDisplayHeight - (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).height) < 0 && !(activity.statusBarHeight / currentDensity == 24f)) || activity.statusBarHeight / currentDensity > 28f
        val navigationHeight = if (params.navigationHeight == 0) {
            val resources = activity.resources
            val naId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            if (resources.getBoolean(naId)) {
                activity.window?.decorView?.rootWindowInsets?.systemWindowInsetBottom.orZero()
            } else {
                val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (id > 0) {
                    resources.getDimensionPixelSize(id)
                } else {
                    0
                }
            }
        } else {
            params.navigationHeight
        }
        val a = activity.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        val actionBarHeight = a.getDimensionPixelSize(0, -1)
        a.recycle()
        val statusBarHeight = if (params.statusBarHeight == 0) activity.window?.decorView?.rootWindowInsets?.systemWindowInsetTop.orZero() else params.statusBarHeight
        val keyboardHeight = params.keyboardHeight

        val output = ScreenParams(screenHeight, screenWidth, isLong, screenHasBangs, navigationHeight, actionBarHeight, statusBarHeight, keyboardHeight)
        screenParams.saveScreenParams(output)
    }
}
