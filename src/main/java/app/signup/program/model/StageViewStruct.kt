/*
 * Models one program stage for display: its title resource, expanded flag and Stage, plus state
 * flows for its week value, order position and running totals.
 */
package app.signup.program.model

import androidx.annotation.StringRes
import com.raldavo.core.orZero
import com.talroren.networking.domain.model.Stage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.abs

data class StageViewStruct(
    @StringRes
    val titleResId: Int,
    var isExpandedStage: Boolean = true,
    @JvmField val stage: Stage,
    val currentValue: MutableStateFlow<Int> = MutableStateFlow(stage.weekCount),
    val previousSumValue: MutableStateFlow<Int>?,
    val currentOrderPosition: MutableStateFlow<Int>,
    val previousOrderPosition: StateFlow<Int>?,
    val currentTotalWeekCount: StateFlow<Int>?,
    val currentTotalStableWithIncrement: StateFlow<Int>?
) {
    // True when the stable total with increment equals this stage's week count.
    val isCurrentWeek: Boolean
        get() {
            val minusCount = currentTotalStableWithIncrement?.value.orZero()
            val stageWeekCount = stage.weekCount
            return abs(minusCount - stageWeekCount) == 0
        }
}
