/*
 * Builds the About Us screen state from stored preferences, then refreshes it with a firmware
 * version read asynchronously from the device SDK. The first state holds a fixed app version
 * string, the stored firmware version as text and whether the saved smart device supports OTA. The
 * callback then overwrites only the firmware text.
 */
package com.talroren.patient.presentation.about_us

import com.raldavo.core.firmwareVersionText
import app.repository.UserPreferences
import app.presentation.aboutus.observers.AboutUsViewState
import com.talroren.devicesdk.CBMDeviceSDK
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import app.logging.AppLogger

class AboutUsViewModel(val prefs: UserPreferences) : CoreViewModel<AboutUsViewState>() {
    init {
        with(prefs) {
            viewState.setValue(
                AboutUsViewState(
                    "2.1.0.344",
                    firmwareVersionText(getFirmwareVersionLong()),
                    getUserSmartDevice()?.isSupportOTA() == true,
                )
            )
            val cbm = CBMDeviceSDK.getInstance()
            cbm.fetchFirmwareVersion { version, isSupportOTA ->
                AppLogger.log("Re-fetch firmware: $version | isSupportOTA: $isSupportOTA")
                // A version is stored only when it is non-negative and the device reports OTA
                // support, so a failed read (-1) never replaces the saved value.
                if (version > -1 && isSupportOTA) {
                    prefs.setFirmwareVersionLong(version)
                }
                // The shown firmware text changes on every callback, even when the version was not
                // stored, for example -1.
                viewState.update {
                    versionFirmware = firmwareVersionText(version)
                }
            }
        }
    }
}
