/*
 * Forwards raw step-logger bytes unchanged to BleIOManager's loggerUpdateFlow.
 */
package com.talroren.devicesdk.manager

internal suspend fun BleIOManager.emitStepLogger(
    stepLogger: ByteArray,
) = loggerUpdateFlow.emit(stepLogger)
