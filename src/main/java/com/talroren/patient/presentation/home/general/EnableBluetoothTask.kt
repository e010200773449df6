/*
 * Asks the default Bluetooth adapter to turn on, returning false when there is no adapter.
 */
package com.talroren.patient.presentation.home.general

import android.bluetooth.BluetoothAdapter

internal suspend fun enableBluetoothTask(): Boolean =
    (BluetoothAdapter.getDefaultAdapter()?.enable() ?: false)
