package com.talroren.patient.presentation.demo

import androidx.lifecycle.viewModelScope
import app.base.feedback.NavigationEvent
import app.base.network.NetworkManager
import app.base.state.ProgressState
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.helpers.showMessage

class SetupDemoViewModel(
    val patientUseCase: PatientUseCase,
    val networkManager: NetworkManager
) : CoreViewModel() {

    /**
     * Only reachable from the demo button; when offline it shows the no-connection alert and
     * starts no work, so no loading state is posted.
     */
    fun setupDemo() {
        if (!networkManager.isConnected()) {
            alertEvents.showMessage(R.string.no_connection)
        } else {
            // Runs on the IO dispatcher, so every LiveData update inside must use postValue rather
            // than setValue.
            viewModelScope.launch(Dispatchers.IO) {
                messageEvents.postValue(ProgressState.Loading)
                patientUseCase.setupDemoUser()
                // Navigation is posted before Finished, so the loading indicator is cleared after
                // the move to the weight screen is queued.
                actionEvents.postValue(
                    NavigationEvent.of(SetupDemoFragmentDirections.actionSetupDemoFragmentToUserWeightFragment())
                )
                messageEvents.postValue(ProgressState.Finished)
            }
        }
    }

}
