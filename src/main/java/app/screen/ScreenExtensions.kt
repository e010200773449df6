/*
 * Reads the screen size and status bar height from an activity's resources.
 */
package app.screen

import android.app.Activity
import android.util.Size

fun Activity.getScreenSize(): Size {
    val metrics = resources.displayMetrics
    return Size(metrics.widthPixels, metrics.heightPixels)
}

val Activity.statusBarHeight: Int
    get() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // 0 when the platform does not define the dimension.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
