package com.talroren.devicesdk.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import app.logging.AppLogger
import com.talroren.devicesdk.util.refreshCache

/**
 * Forces a full disconnect and reconnect of the device, refreshing the connection.
 */
@SuppressLint("MissingPermission")
fun BluetoothGatt.refreshForce() {
    // Disconnect first, then attempt the reconnect; close only if it cannot start.
    disconnect()
    refreshCache()
    // The result is only logged; callers cannot see a failed reconnect.
    val isReconnecting = connect()
    if (!isReconnecting) close()
    AppLogger.info("[REFRESH FINISH FORCED] Reconnect is ${if (isReconnecting) "Success" else "Failure"}")
}
