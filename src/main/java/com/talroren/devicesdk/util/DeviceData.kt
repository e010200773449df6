/*
 * Unit and byte conversions used with the device, plus a reflective reset of a GATT's service
 * cache.
 */
package com.talroren.devicesdk.util

import android.bluetooth.BluetoothGatt
import app.logging.AppLogger
import java.util.concurrent.TimeUnit

/**
 * Device time: whole seconds since the epoch, the unit of the tips' clock and step timestamps.
 */
fun deviceSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

/**
 * A one-byte setting value (mode or indicator bits) as written to the device.
 */
fun settingBytes(value: Int): ByteArray = byteArrayOf(value.toByte())

/**
 * Drops the platform's cached services of this GATT through its hidden refresh(); false when the
 * platform has none.
 */
fun BluetoothGatt.refreshCache(): Boolean = try {
    // Reflection reaches the non-public refresh(). Any exception, such as a missing method or a
    // refused call, is logged and gives false.
    javaClass.getMethod("refresh").invoke(this) as Boolean
} catch (e: Exception) {
    AppLogger.warn("GATT cache refresh is not available: $e")
    false
}
