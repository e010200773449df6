/*
 * Keeps the stage config as view state, and setLoad writes a new current load into it.
 */
package com.talroren.patient.presentation.sign_up.program.stage

import androidx.lifecycle.viewModelScope
import app.signup.program.stage.StageConfig
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.launch

class StageConfigViewModel : CoreViewModel<StageConfig>() {

    fun setLoad(progress: Int) {
        viewModelScope.launch {
            // Does nothing until a config has been posted.
            val config = viewState.value ?: return@launch
            config.currentLoad = progress
            // Reassigning the mutated config notifies observers.
            viewState.value = config
        }
    }

}
