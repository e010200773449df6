/*
 * Reacts to Bluetooth on/off changes: when Bluetooth turns on and auto reconnect is enabled, the
 * pending reconnect timer is stopped and a connection to the saved device is started directly
 * instead of waiting for the next timer tick.
 */
package com.talroren.patient.domain.service

import com.talroren.devicesdk.CBMDeviceSDK
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.logging.AppLogger
import app.repository.isAutoReconnectEnabled
import app.repository.userSmartDevice

class BleStateCollector (private val service: HealthDeviceService) : FlowCollector<Boolean> {
    override suspend fun emit(it: Boolean) {
        currentCoroutineContext().ensureActive()
        AppLogger.debug("Ble state changed, $it -> if true, try to reconnect ot device")
        // Any other case, including Bluetooth on with auto reconnect off, only logs.
        if (it && service.prefs.isAutoReconnectEnabled) {
            service.timerReconnectionDevice?.cancel()
            CBMDeviceSDK.getInstance().connectToDevice(service.prefs.userSmartDevice)
        } else {
            AppLogger.info("State of BLE changed to DISABLED, AutoReconnect ${service.prefs.isAutoReconnectEnabled}")
        }

    }
}
