/*
 * Scales design sizes by turning them into percentages of a reference width or height, which are
 * passed with the stored screen size to percentOf.
 */
package app.screen.params

import com.raldavo.app.util.ScreenParams

class ScreenPercentCalculator(
    private val screenParams: ScreenParams
) {
    fun percentOfWidth(width: Float, widthLong: Float = 0f, isAffectedFromScreenDensity: Boolean = true): Int {
        return if (screenParams.isLong) {
            // On long screens, widthLong replaces width unless it is zero and the flag is true.
            // For example, width 180 becomes 180*100/360 = 50.
            if (widthLong == 0f && isAffectedFromScreenDensity) {
                screenParams.screenWidth percentOf (width * 100 / 360F)
            } else {
                screenParams.screenWidth percentOf (widthLong * 100 / 360F)
            }
        } else {
            screenParams.screenWidth percentOf (width * 100 / 360F)
        }
    }

    fun percentOfHeight(height: Float, heightLong: Float): Int {
        return if (screenParams.isLong) {
            if (heightLong == 0f) {
                screenParams.screenHeight percentOf (height * 100 / 740F)
            } else {
                screenParams.screenHeight percentOf ((heightLong) * 100 / 740F)
            }
        } else {
            // Screens that are not long use a 640 reference instead of 740. For example, height
            // 320 gives 50.
            screenParams.screenHeight percentOf (height * 100 / 640F)
        }
    }
}
