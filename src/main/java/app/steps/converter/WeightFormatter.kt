/*
 * Formats a load as text. The percent display type shows the value itself followed by a percent
 * sign. Otherwise the value is taken as a percent of the weight, rounded to a whole number and
 * followed by the unit name.
 */
package app.steps.converter

import com.talroren.networking.domain.model.User

object WeightFormatter {

    fun formatWeight(
        value: Int,
        weight: Float = 0F,
        measureOutput: User.Measure = User.Measure.KG,
        weightDisplayType: User.DisplayMeasureType = User.DisplayMeasureType.PERCENT,
        nameMeasure: String = ""
    ): CharSequence {
        return if (weightDisplayType.isPercent())
            String.format("%d%%", value.toInt())
        else {
            // Example: weight 80 and value 25 give 20; with LB this becomes round(44.09) = 44.
            val percent = weight / 100 * value
            when (measureOutput) {
                User.Measure.LB ->
                    String.format("%d %s", Math.round(percent * 2.2046225f), nameMeasure)
                else -> String.format("%d %s", Math.round(percent), nameMeasure)
            }
        }
    }
}
