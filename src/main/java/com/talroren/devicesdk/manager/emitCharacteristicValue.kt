/*
 * Forwards a characteristic's current byte value to dataUpdateFlow. A null value is logged instead
 * and nothing is emitted.
 */
package com.talroren.devicesdk.manager

import android.bluetooth.BluetoothGattCharacteristic
import app.logging.AppLogger

internal suspend fun BleIOManager.emitCharacteristicValue(
    characteristic: BluetoothGattCharacteristic
) {
    characteristic.value?.let { value ->
        dataUpdateFlow.emit(value)
    }
        ?: AppLogger.f("[RECEIVE] step regular characteristics is NULL")
}
