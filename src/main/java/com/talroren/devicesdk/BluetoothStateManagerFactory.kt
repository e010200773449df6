/*
 * A no-argument factory that returns a new BluetoothStateMonitor on each call.
 */
package com.talroren.devicesdk

import device.bluetooth.BluetoothStateMonitor

object BluetoothStateManagerFactory : () -> BluetoothStateMonitor {
    override fun invoke() = BluetoothStateMonitor()
}
