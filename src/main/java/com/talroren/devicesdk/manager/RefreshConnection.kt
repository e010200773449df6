package com.talroren.devicesdk.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import androidx.recyclerview.R
import app.log.AppLogger

/**
 * Forces a full disconnect and reconnect of the device, refreshing the connection.
 */
@SuppressLint("MissingPermission")
fun BluetoothGatt.refreshForce() {
    // Disconnect first, then close, before the reconnect is attempted.
    disconnect()
    close()
    R.attr.e0(this)
    // The result is only logged; callers cannot see a failed reconnect.
    val isReconnecting = connect()
    AppLogger.info("[REFRESH FINISH FORCED] Reconnect is ${if (isReconnecting) "Success" else "Failure"}")
}
