package app.signup.program.stage

import app.base.ViewStateBase
import com.talroren.networking.domain.model.StageType

/**
 * Screen state for one stage's load picker; currentMinLoad, currentLoad and isSaveButtonEnabled
 * are mutable so the state can be edited in place.
 */
data class StageConfig(
    val stageType: StageType,
    val beginLoad: Int,
    var currentMinLoad: Int,
    var currentLoad: Int,
    val maxProgress: Int,
    val titleResId: Int,
    val isDisplayMinValue: Boolean,
    var isSaveButtonEnabled: Boolean = true,
    val stepSize: Float = 5f,
) : ViewStateBase()
