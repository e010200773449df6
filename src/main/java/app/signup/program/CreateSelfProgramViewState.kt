/*
 * Holds the screen's stage list, which starts empty, and a total week count that defaults to 6.
 */
package app.signup.program

import app.base.ViewStateBase
import app.signup.program.model.StageViewStruct

data class CreateSelfProgramViewState(
    @JvmField val stages: MutableList<StageViewStruct> = mutableListOf(),
    @JvmField var totalWeeks: Int = 6
) : ViewStateBase()
