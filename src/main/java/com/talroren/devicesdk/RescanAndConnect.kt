/*
 * Scans again until the given device shows up, then stops the scan and reconnects to it.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.model.SmartDevice
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CBMDeviceSDK.rescanAndConnect(scope: CoroutineScope, noCachedDevice: SmartDevice) {
    AppLogger.debug("Begin rescan for fix unknown type of device")
    startSearchDevices().collect {
        // Matching uses equals on SmartDevice.
        if (it == noCachedDevice) {
            AppLogger.debug("Found of rescanned device and try to connect again")
            stopSearchDevices()
            // The connect call runs in its own coroutine on scope rather than inside the collect
            // block.
            scope.launch {
                bleIoManager.connect(noCachedDevice)
            }
        }
    }
}
