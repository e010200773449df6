package com.talroren.patient.presentation.home.card.model

import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.User

/**
 * Declaration order sets the ordinals COMPLETED=0, IN_PROGRESS=1, FUTURE=2, so reordering changes
 * ordinal and compareTo results.
 */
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
    enum class Status {
        COMPLETED, IN_PROGRESS, FUTURE
    }
}
