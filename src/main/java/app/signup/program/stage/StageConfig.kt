/*
 * Holds a program stage's load settings: fixed begin load, maximum and title, mutable current and
 * minimum loads, save-button state, and a default step size of 5.
 */
package app.signup.program.stage

import app.base.ViewStateBase
import com.talroren.networking.domain.model.StageType

data class StageConfig(
    @JvmField val stageType: StageType,
    @JvmField val beginLoad: Int,
    @JvmField var currentMinLoad: Int,
    @JvmField var currentLoad: Int,
    @JvmField val maxProgress: Int,
    @JvmField val titleResId: Int,
    @JvmField val isDisplayMinValue: Boolean,
    @JvmField var isSaveButtonEnabled: Boolean = true,
    @JvmField val stepSize: Float = 5f,
) : ViewStateBase()
