/*
 * Forwards raw status bytes unchanged to BleIOManager's statusUpdateFlow.
 */
package com.talroren.devicesdk.manager

internal suspend fun BleIOManager.emitStatusValue(
    statusValue: ByteArray
) = statusUpdateFlow.emit(statusValue)
