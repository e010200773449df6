/*
 * Saves the firmware version reported by the device into the preferences, treating zero as no
 * version, so a zero never overwrites a stored value.
 */
package com.talroren.patient.domain.service

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.logging.AppLogger

class FirmwareCollector (private val service: HealthDeviceService) : FlowCollector<Long> {
    override suspend fun emit(it: Long) {
            // A value arriving after the collection was cancelled is dropped here.
            currentCoroutineContext().ensureActive()
            if (it != 0L) {
                service.prefs.setFirmwareVersionLong(it)
                AppLogger.info("[DEVICE] Obtained info about version: $it")
            } else {
                AppLogger.info("Can't save empty version of firmware")
            }
        }
    }
