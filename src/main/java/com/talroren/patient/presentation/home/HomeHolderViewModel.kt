/*
 * Drives the home holder screen's state and navigation. On creation it hides the analytics card
 * for demo user types and starts watching firmware updates. Firmware is checked once and again on
 * every device connection change, and the result sets or clears the profile badge in viewState.
 * The other methods are called from outside: one sends a navigation event through actionEvents
 * when a held program starts later than the current one, and the other syncs offline user updates
 * and steps.
 */
package com.talroren.patient.presentation.home

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.repository.StepRepository
import app.repository.UserPreferences
import app.repository.userId
import app.repository.userSmartDevice
import app.repository.userType
import app.home.HomeHolderViewState
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.talroren.networking.domain.usecase.FirmwareUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.talroren.patient.presentation.util.view.HomeTabView
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.logging.AppLogger

class HomeHolderViewModel(
    private val patientUseCase: PatientUseCase,
    private val stepsRepository: StepRepository,
    private val preferences: UserPreferences,
    private val firmwareUseCase: FirmwareUseCase
) : CoreViewModel<HomeHolderViewState>() {

    init {
        viewState.value = HomeHolderViewState(
            isVisibleAnalyticsMyCard = !preferences.userType.isDemoUserType()
        )

        // The first check runs right away, so the badge is correct before any connection state is
        // emitted.
        checkHasUpdateFirmware()
        // Re-check the firmware every time the device connection state changes
        viewModelScope.launch(Dispatchers.Default) {
            CBMDeviceSDK.instance.onDeviceConnectionState()
                .collect {
                    // Stops handling further emissions once viewModelScope is cancelled, so no new
                    // firmware check is started after the ViewModel is cleared.
                    currentCoroutineContext().ensureActive()
                    checkHasUpdateFirmware()
                }
        }
    }

    fun checkHasUpdateFirmware() {
        viewModelScope.launch(Dispatchers.IO) {
            // The callback does nothing when no smart device is saved, so neither the version nor
            // the OTA flag is stored.
            CBMDeviceSDK.instance.fetchFirmwareVersion { version, support ->
                val device = preferences.userSmartDevice
                    ?: return@fetchFirmwareVersion

                preferences.setFirmwareVersionLong(version)
                // Copies existing metadata into a mutable map, or starts from an empty one when it
                // is null, so only SUPPORT_OTA is replaced and other entries are kept.
                device.metadata = (device.metadata ?: emptyMap())
                    .toMutableMap()
                    .apply { put(SmartDevice.MetaName.SUPPORT_OTA, support) }
                // Assigning the changed device back is what saves the new metadata.
                preferences.userSmartDevice = device
            }

            val hasUpdate = firmwareUseCase.hasUpdate()
            // When an update exists the badge becomes an ATTENTION badge with count 1; otherwise
            // it is set to null, which removes any earlier badge.
            viewState.update {
                profileBadge = hasUpdate
                    .takeIf { it }
                    ?.let { HomeTabView.Badge(HomeTabView.Badge.Type.ATTENTION, 1) }
            }
        }
    }

    /*
     * If the hold program starts later than the current program,
     * the user is sent to the invite program screen.
     */
    fun checkHoldProgram() {
        viewModelScope.launch {
            val user =
                patientUseCase.fetchUserWithPatientInfo(preferences.userId)
            if (user != null) {
                val hold = user.holdProgram
                val current = user.currentProgram

                val holdStartDate = hold?.programStartDate

                // Navigation needs both a hold start date and a current program, and the hold must
                // start strictly after it. Equal dates only log, and a null user does nothing.
                if (holdStartDate != null && current != null && holdStartDate.after(current.programStartDate))
                    actionEvents.value =
                        ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_inviteProgramFragment).toEvent()
                else AppLogger.log("Not have hold program for update")
            }
        }
    }

    /**
     * Each sync runs in its own coroutine, so the step sync does not wait for the offline upload
     * to finish.
     */
    fun handleOnResumeSync() {
        viewModelScope.launch {
            patientUseCase.uploadOfflineUserUpdate()
        }

        viewModelScope.launch {
            stepsRepository.syncSteps()
        }
    }
}
