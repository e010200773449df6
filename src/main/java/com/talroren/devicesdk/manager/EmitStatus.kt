/*
 * Suspends while pushing a raw status array into the manager's status update flow.
 */
package com.talroren.devicesdk.manager

internal suspend fun BleIOManager.emitStatus(statusArray: ByteArray) = statusUpdateFlow.emit(statusArray)
