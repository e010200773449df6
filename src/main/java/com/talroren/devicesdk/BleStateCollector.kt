/*
 * Watches a Bluetooth on/off flow and drops the SDK's device connection when it turns off.
 */
package com.talroren.devicesdk

import app.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

class BleStateCollector(private val sdk: CBMDeviceSDK) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only false acts, and true values are ignored.
        if (!value) {
            AppLogger.debug("Ble disconnected, need to clear device connections")
            sdk.dropConnection("BL is disabled SDK")
        }
    }
}
