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
    // Disconnect first, then close, before the reconnect is attempted.
    disconnect()
    close()
    refreshCache()
    // The result is only logged; callers cannot see a failed reconnect.
    val isReconnecting = connect()
    AppLogger.info("[REFRESH FINISH FORCED] Reconnect is ${if (isReconnecting) "Success" else "Failure"}")
}
