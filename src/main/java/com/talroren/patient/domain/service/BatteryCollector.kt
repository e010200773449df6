/*
 * Handles each battery reading from the device: it logs both levels and, if a device is saved in
 * the preferences and accepts the reading as an update, stores the reading there.
 */
package com.talroren.patient.domain.service

import com.talroren.devicesdk.model.BatteryPackage
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.logging.AppLogger
import app.repository.userSmartDevice

class BatteryCollector(private val service: HealthDeviceService) : FlowCollector<BatteryPackage> {
    override suspend fun emit(it: BatteryPackage) {
            currentCoroutineContext().ensureActive()
            AppLogger.info("Battery data: ${it.leftLevel()} | ${it.rightLevel()}")
            val smartDevice = service.prefs.userSmartDevice
            // With no saved device nothing is written; the device is assigned back to the
            // preference so the stored entry carries the new reading.
            smartDevice?.also { device ->
                if (device.isUpdatedBattery(it)) {
                    device.battery = it
                    service.prefs.userSmartDevice = device
                } else {
                    AppLogger.warn("No need to update battery")
                }
            }
        }


}
