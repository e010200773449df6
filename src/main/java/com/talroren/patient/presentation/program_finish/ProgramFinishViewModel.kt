package com.talroren.patient.presentation.program_finish

import androidx.lifecycle.viewModelScope
import app.repository.UserPreferences
import app.base.ViewStateBase
import app.base.feedback.NavigationEvent
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgramFinishViewModel(
    val prefs: UserPreferences
) : CoreViewModel<ViewStateBase>() {

    private var autoNextJob: Job? = null

    // Marks the finished program as shown and leaves the screen after a short pause, started once
    // per view model, so a recreated view does not start a second pause
    fun autoNext() {
        if (autoNextJob != null) return
        autoNextJob = viewModelScope.launch {
            // Five seconds. If the view model is cleared before then, the job is cancelled and the
            // flag is never written.
            delay(5000)
            prefs.setShowCompletedProgram(true)
            actionEvents.postValue(NavigationEvent.Back)
        }
    }
}
