/*
 * Holds the UUIDs of the device's service and characteristics, each parsed lazily on first access.
 * It also provides a lookup that maps a characteristic UUID to a fixed label.
 */
package com.talroren.devicesdk.manager.constant

import java.util.UUID

object DeviceCharsAddress {
    val serviceAddress: UUID by lazy { UUID.fromString("bd7e0001-35df-46d9-a3c8-3f2c6bc9492c") }
    val stepWeightNotifier: UUID by lazy { UUID.fromString("bd7e0002-35df-46d9-a3c8-3f2c6bc9492c") }
    val batteryNotifier: UUID by lazy { UUID.fromString("bd7e0003-35df-46d9-a3c8-3f2c6bc9492c") }
    val pinTime: UUID by lazy { UUID.fromString("bd7e0004-35df-46d9-a3c8-3f2c6bc9492c") }
    val pinMode: UUID by lazy { UUID.fromString("bd7e0005-35df-46d9-a3c8-3f2c6bc9492c") }
    val pinStatus: UUID by lazy { UUID.fromString("bd7e0006-35df-46d9-a3c8-3f2c6bc9492c") }
    val pinTopProgramLimits: UUID by lazy { UUID.fromString("bd7e0007-35df-46d9-a3c8-3f2c6bc9492c") }
    val pinBottomProgramLimits: UUID by lazy { UUID.fromString("bd7e0008-35df-46d9-a3c8-3f2c6bc9492c") }
    val stepLoggerNotifier: UUID by lazy { UUID.fromString("bd7e0009-35df-46d9-a3c8-3f2c6bc9492c") }
    val pinFirmwareVersion: UUID by lazy { UUID.fromString("bd7e0010-35df-46d9-a3c8-3f2c6bc9492c") }

    /**
     * Compares against the characteristic UUIDs in order, initializing each lazy value as it is
     * reached. serviceAddress has no branch, so it, null and any unknown UUID return the fallback
     * text, for example "Not handled UUID: null".
     */
    fun nameOf(uuid: UUID?): String = when (uuid) {
        stepWeightNotifier -> "STEP_WEIGHT_NOTIFIER"
        batteryNotifier -> "BATTERY_NOTIFIER"
        pinTime -> "PIN_TIME"
        pinMode -> "PIN_MODE"
        pinStatus -> "PIN_STATUS"
        pinTopProgramLimits -> "PIN_TOP_PROGRAM_LIMITS"
        pinBottomProgramLimits -> "PIN_BOTTOM_PROGRAM_LIMITS"
        stepLoggerNotifier -> "STEP_LOGGER_NOTIFIER"
        pinFirmwareVersion -> "PIN_FIRMWARE_VERSION"
        else -> "Not handled UUID: $uuid"
    }
}
