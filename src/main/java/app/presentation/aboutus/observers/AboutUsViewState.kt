/*
 * Carries the app version, the firmware version and whether the firmware version is visible, as
 * one view state.
 */
package app.presentation.aboutus.observers

import app.base.ViewStateBase

data class AboutUsViewState(
    val versionApp: String, var versionFirmware: String, val isVisibleFirmwareVersion: Boolean
) : ViewStateBase()
