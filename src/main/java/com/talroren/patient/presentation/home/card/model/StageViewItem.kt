/*
 * Holds one stage row for the home card: the stage, its status, two week values and the user's
 * weight measure settings. The companion invoke lets callers build it with the view model's
 * parameter names, and the getters expose the same fields under the names the stage cell reads.
 */
package com.talroren.patient.presentation.home.card.model

import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.User

data class  StageViewItem    (
        val stage: Stage,
        val status: Status,
        val firstWeekValue: Int,
        val secondWeekValue: Int,
        val measure: User.Measure,
        val measureName: String,
        val displayMeasureType: User.DisplayMeasureType,
        val userWeight: Float
) {
    // The names the stage cell reads.
    val weight get() = userWeight
    /**
     * unit returns the measure's display name, not the User.Measure value.
     */
    val unit get() = measureName
    val firstWeek get() = firstWeekValue
    val secondWeek get() = secondWeekValue

    companion object {
        /** A stage row from the view model's names: weeks [before, upTo] and the user's weight settings. */
        operator fun invoke(
            stage: Stage, status: Status, before: Int, upTo: Int, weightMeasure: User.Measure, weightMeasureName: String,
            weightMeasureFormat: User.DisplayMeasureType, weightAmount: Float
        ) = StageViewItem(stage, status, before, upTo, weightMeasure, weightMeasureName, weightMeasureFormat, weightAmount)
    }

    enum class Status {
        COMPLETED, IN_PROGRESS, FUTURE
    }
}
