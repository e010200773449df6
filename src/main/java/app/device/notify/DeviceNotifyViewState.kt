/*
 * Holds a phone notifier, whether its settings may be changed, and light, sound and additional
 * indicator flags that start off.
 */
package app.device.notify

import app.base.ViewStateBase
import com.talroren.networking.data.state.PhoneNotifier

data class DeviceNotifyViewState(
    @JvmField var phoneNotifier: PhoneNotifier,
    @JvmField var isEnabledChangeControls: Boolean,
    @JvmField var isEnabledLightIndicator: Boolean = false,
    @JvmField var isEnabledSoundIndicator: Boolean = false,
    @JvmField var isEnabledAdditionalIndicator: Boolean = false
) : ViewStateBase()
