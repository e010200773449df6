/*
 * Forwards the raw battery byte array unchanged to BleIOManager's batteryUpdateFlow.
 */
package com.talroren.devicesdk.manager

internal suspend fun BleIOManager.emitBatteryLevel(
    batteryLevelArray: ByteArray,
) = batteryUpdateFlow.emit(batteryLevelArray)
