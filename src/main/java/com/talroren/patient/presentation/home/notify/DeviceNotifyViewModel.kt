package com.talroren.patient.presentation.home.notify

import androidx.lifecycle.viewModelScope
import app.device.notify.DeviceNotifyViewState
import app.repository.UserPreferences
import app.repository.phoneNotifierMode
import app.repository.userSmartDevice
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.networking.data.state.PhoneNotifier
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The initial state reads the current connection value synchronously, so the controls start
 * correct before the collector below delivers its first emission.
 */
class DeviceNotifyViewModel(
    private val prefs: UserPreferences,
) : CoreViewModel<DeviceNotifyViewState>() {
    init { viewState.value =
    DeviceNotifyViewState(
        phoneNotifier = prefs.phoneNotifierMode,
        isEnabledChangeControls = CBMDeviceSDK.instance.onDeviceConnectionState().value.isNotifiable(),
    )
    }

    /** Check whether the device is available for changing indicators */
    fun DeviceConnectionState.isNotifiable() =
        prefs.userSmartDevice != null && isConnected

    init {
        // Synchronizing interface controls with sensor settings
        CBMDeviceSDK.instance.fetchIndicators { isEnabledLightIndicator, isEnabledSoundIndicator ->
            // Change settings for reflecting in UI controls
            viewModelScope.launch {
                // The SDK callback is not a coroutine, so the write is launched in viewModelScope
                // and is dropped once the view model is cleared.
                viewState.update {
                    this.isEnabledLightIndicator = isEnabledLightIndicator
                    this.isEnabledSoundIndicator = isEnabledSoundIndicator
                }
            }
        }
        // Checking for the active connection-state of the device
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of an older state when a newer one arrives, so only
            // the latest connection state sets the controls.
            CBMDeviceSDK.instance.onDeviceConnectionState().collectLatest { state ->
                // Skip the update if the collection was cancelled
                currentCoroutineContext().ensureActive()
                // Controls are available only while the device can be notified
                viewState.update { isEnabledChangeControls = state.isNotifiable() }
            }
        }
    }

    /** Updating the indicator settings */
    fun setIndicators(isEnabledLightIndicator: Boolean, isEnabledSoundIndicator: Boolean) {
        // By default the controls are switched off until changes are applied
        viewState.update {
            // The requested values are shown at once, before the device confirms them.
            this.isEnabledLightIndicator = isEnabledLightIndicator
            this.isEnabledSoundIndicator = isEnabledSoundIndicator
            // The device is busy until the request completes
            isEnabledChangeControls = false
        }
        // Send request to the smart-device: light and sound indicators
        CBMDeviceSDK.instance.setIndicators(isEnabledLightIndicator, isEnabledSoundIndicator) {
            // Once this is over the device is again available
            viewState.update { isEnabledChangeControls = true }
        }
    }

    /** Updating the phone notifier mode */
    fun setNotifierMode(phoneNotifier: PhoneNotifier) {
        // The chosen mode is stored in prefs and shown in the view state.
        prefs.setPhoneNotifierMode(phoneNotifier)
        viewState.update { this.phoneNotifier = phoneNotifier }
    }

}
