/*
 * Timer task that marks BleIOManager's pair state Disconnected whenever the system reports no GATT
 * connection to the given address. A connected device leaves the state untouched.
 */
package com.talroren.devicesdk.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import com.talroren.devicesdk.state.PairState
import java.util.TimerTask

internal class PairStateCheckTask(
    private val adapter: BluetoothAdapter,
    private val address: String,
    private val manager: BluetoothManager,
    private val bleIOManager: BleIOManager
) : TimerTask() {
    override fun run() {
        val device = adapter.getRemoteDevice(address)
        val deviceRealState = (manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED)
        if (deviceRealState) return
        // Set on every run while disconnected, even when the pair state is already Disconnected.
        bleIOManager.setCurrentPairState(PairState.Disconnected("Timer check state connection. Can repeat"))
    }
}
