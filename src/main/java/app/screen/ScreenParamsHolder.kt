/*
 * Keeps one shared ScreenParams; init must run before instance is read.
 */
package app.screen

import android.content.Context
import com.raldavo.app.util.ScreenParams

/**
 * Keeps the last measured screen metrics. It starts from the display metrics, so views sized in
 * percents can be laid out before the first activity has measured the screen.
 */
class ScreenParamsHolder private constructor(var screenParams: ScreenParams) {

    fun params(): ScreenParams = screenParams

    fun saveScreenParams(params: ScreenParams) {
        screenParams = params
    }

    companion object {
        /**
         * Reading it before init throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ScreenParamsHolder

        fun init(context: Context) {
            val metrics = context.resources.displayMetrics
            // Long when height is more than 1.8 times width, e.g. 2340 x 1080 gives 2.17 and is
            // long, while 1920 x 1080 gives 1.78 and is not.
            val isLong = metrics.heightPixels.toFloat() / metrics.widthPixels > 1.8f
            instance = ScreenParamsHolder(ScreenParams(metrics.heightPixels, metrics.widthPixels, isLong))
        }
    }
}
