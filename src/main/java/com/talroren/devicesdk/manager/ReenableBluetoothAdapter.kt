/*
 * Turns the Bluetooth adapter off, waits two seconds, then turns it on again, suspending the
 * caller throughout.
 */
package com.talroren.devicesdk.manager

import android.bluetooth.BluetoothAdapter
import app.logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun reenableBluetoothAdapter(bluetoothAdapter: BluetoothAdapter) {
    AppLogger.d("Service not found, try to RE-ENABLE bluetooth adapter")

    withContext(Dispatchers.Main) {
        bluetoothAdapter.disable()
    }
    // Suspends rather than blocks, so the main thread stays free between the two calls.
    delay(2 * 1000)

    withContext(Dispatchers.Main) {
        bluetoothAdapter.enable()
    }
}
