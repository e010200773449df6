/*
 * Pushes a battery reading onto batteryUpdateFlow, the same flow that emitBatteryLevel uses.
 */
package com.talroren.devicesdk.manager

internal suspend fun BleIOManager.emitBatteryValue(
    batteryValue: ByteArray,
) = batteryUpdateFlow.emit(batteryValue)
