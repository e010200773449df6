package app.signup.program

import app.base.ViewStateBase
import app.signup.program.model.StageViewStruct

/**
 * Defaults to an empty stage list and six total weeks.
 */
data class CreateSelfProgramViewState(
    val stages: MutableList<StageViewStruct> = mutableListOf(),
    var totalWeeks: Int = 6
) : ViewStateBase()
