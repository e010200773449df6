/*
 * Turns a StepEntity into what one step-chart bar needs: an id, the timestamp, a scale maximum, a
 * progress value and a color. fromStepEntity scales the recommended percent band by userWeight and
 * colors the bar by where the load on both feet falls in that band. Equality and hashing cover all
 * five fields, which the adapter's diff callback depends on.
 */
package app.chart.steps.model

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.talroren.networking.data.entity.StepEntity
import com.talroren.patient.PatientApp
import com.talroren.patient.R

class StepViewItem(entity: StepEntity, color: Int, maxValue: Int) {
    val id: Long
    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField
    val timestamp: Long
    val maxValue: Int
    val progressValue: Int
    val color: Int

    init {
        // The id is the sum of dayId and timestamp, and the diff callback treats equal ids as the
        // same row.
        this.id = entity.dayId + entity.timestamp
        this.timestamp = entity.timestamp
        this.maxValue = maxValue
        this.progressValue = entity.weightBothOnFoot(maxValue)
        this.color = color
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StepViewItem) return false

        if (id != other.id) return false
        if (timestamp != other.timestamp) return false
        if (maxValue != other.maxValue) return false
        if (progressValue != other.progressValue) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + maxValue
        result = 31 * result + progressValue
        result = 31 * result + color
        return result
    }

    override fun toString(): String {
        return "StepViewItem(id=" + id + ", timestamp=" + timestamp + ", maxValue=" + maxValue + ", progressValue=" + progressValue + ", color=" + color + ')'
    }

    companion object {
        fun fromStepEntity(stepEntity: StepEntity): StepViewItem {

            // Example: recommendedPercent 50 and rangeRecommendedPercent 10 give a band of 40 to
            // 60 percent; with userWeight 80 that is lowValue 32 and highValue 48 after
            // truncation.
            val lowPercent = stepEntity.recommendedPercent - stepEntity.rangeRecommendedPercent
            val highPercent = stepEntity.recommendedPercent + stepEntity.rangeRecommendedPercent
            val lowValue = (stepEntity.userWeight / 100f * lowPercent).toInt()
            val highValue = (stepEntity.userWeight / 100f * highPercent).toInt()
            // Same call and argument as the progress value set in init, so this equals the item's
            // progressValue.
            val value = stepEntity.weightBothOnFoot(stepEntity.userWeight)

            val color: Int
            // With the example band, 0 to 31 is white, 32 to 48 is black, and a negative value or
            // anything above 48 is red.
            if (value in 0 until lowValue) {
                color = Color.WHITE
            } else if (value in lowValue..highValue) {
                color = ContextCompat.getColor(PatientApp.instance, R.color.appBlack)
            } else {
                color = ContextCompat.getColor(PatientApp.instance, R.color.appRed)
            }

            // userWeight becomes maxValue, so the bar is scaled against body weight.
            return StepViewItem(stepEntity, color, stepEntity.userWeight)
        }
    }

}
