/*
 * Sets up a demo user when asked, first checking the network; with no connection it posts a
 * no-connection error and does nothing else. Otherwise it runs the use case on the IO dispatcher,
 * posting Loading before it, then navigation to the weight screen, then Finished.
 */
package com.talroren.patient.presentation.demo

import androidx.lifecycle.viewModelScope
import app.base.ViewStateBase
import app.base.feedback.Feedback
import app.core.base.network.NetworkManager
import app.base.progress.ProgressState
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupDemoViewModel(
    val patientUseCase: PatientUseCase,
    val networkManager: NetworkManager
) : CoreViewModel<ViewStateBase>() {

    fun setupDemo() {
        if (!networkManager.isConnected()) {
            uiEvents.postValue(Feedback.ErrorMessage(R.string.no_connection))
        } else {
            // Every update inside uses postValue because this coroutine runs off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                messageEvents.postValue(ProgressState.Loading)
                patientUseCase.setupDemoUser()
                actionEvents.postValue(
                    SetupDemoFragmentDirections.actionSetupDemoFragmentToUserWeightFragment().toEvent()
                )
                messageEvents.postValue(ProgressState.Finished)
            }
        }
    }

}
