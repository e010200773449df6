/*
 * Launches the adapter off-and-on cycle in BleIOManager's coroutineScope and returns the Job
 * without waiting.
 */
package com.talroren.devicesdk.manager

import android.bluetooth.BluetoothAdapter
import kotlinx.coroutines.launch

internal fun BleIOManager.reenableAdapterOnConnect(
    bluetoothAdapter: BluetoothAdapter
) = coroutineScope.launch { reenableBluetoothAdapter(bluetoothAdapter) }
