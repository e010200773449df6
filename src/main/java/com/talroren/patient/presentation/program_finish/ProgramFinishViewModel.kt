package com.talroren.patient.presentation.program_finish

import androidx.lifecycle.viewModelScope
import app.repository.UserPreferences
import app.base.ViewStateBase
import app.base.feedback.NavigationEvent
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgramFinishViewModel(
    val prefs: UserPreferences
) : CoreViewModel<ViewStateBase>() {

    // Marks the finished program as shown and leaves the screen after a short pause
    fun autoNext() {
        viewModelScope.launch {
            // Five seconds. If the view model is cleared before then, the job is cancelled and the
            // flag is never written.
            delay(5000)
            prefs.setShowCompletedProgram(true)
            actionEvents.postValue(NavigationEvent.Back)
        }
    }
}
