package app.device.notify

import app.base.ViewStateBase
import com.talroren.networking.data.state.PhoneNotifier

/**
 * Notification settings screen state; indicator flags default to off until set.
 */
data class DeviceNotifyViewState(
    val phoneNotifier: PhoneNotifier,
    val isEnabledChangeControls: Boolean,
    val isEnabledLightIndicator: Boolean = false,
    val isEnabledSoundIndicator: Boolean = false,
    val isEnabledAdditionalIndicator: Boolean = false
) : ViewStateBase()
