/*
 * Maps two indicator switches onto one SmartDevice.Indicator value and sends it through
 * bleIoManager, which calls onComplete.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.model.SmartDevice

suspend fun CBMDeviceSDK.setIndicators(
    isIndicatorLightEnabled: Boolean,
    isIndicatorSoundEnabled: Boolean,
    onComplete: () -> Unit
) {
    // The four cases cover every pair of flags. For example, light true and sound false gives
    // LIGHTS_ONLY, and both false falls through to DISABLED.
    when {
        isIndicatorLightEnabled && isIndicatorSoundEnabled -> {
            bleIoManager.setEnabledIndicator(SmartDevice.Indicator.LIGHTS_SOUND_BOTH, onComplete)
        }
        isIndicatorLightEnabled && !isIndicatorSoundEnabled -> {
            bleIoManager.setEnabledIndicator(SmartDevice.Indicator.LIGHTS_ONLY, onComplete)
        }
        !isIndicatorLightEnabled && isIndicatorSoundEnabled -> {
            bleIoManager.setEnabledIndicator(SmartDevice.Indicator.SOUND_ONLY, onComplete)
        }
        else -> bleIoManager.setEnabledIndicator(SmartDevice.Indicator.DISABLED, onComplete)
    }
}
