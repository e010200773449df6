/*
 * Holds a mutable device-connection progress value that starts at 0.
 */
package ui.ble.connect

import app.base.ViewStateBase

data class DeviceConnectViewState(
    var progress: Int = 0
) : ViewStateBase()
