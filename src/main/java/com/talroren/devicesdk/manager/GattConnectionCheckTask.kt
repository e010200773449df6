/*
 * Runs as a TimerTask that compares the GATT connection state Android's BluetoothManager reports
 * for one address with the state BleIOManager holds. It only ever moves that held state to
 * DISCONNECTED.
 */
package com.talroren.devicesdk.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import com.talroren.devicesdk.state.DeviceConnectionState
import app.logging.AppLogger
import java.util.TimerTask

internal class GattConnectionCheckTask(
    private val adapter: BluetoothAdapter,
    private val address: String,
    private val manager: BluetoothManager,
    private val bleIOManager: BleIOManager
) : TimerTask() {
    override fun run() {
        val device = adapter.getRemoteDevice(address)

        AppLogger.e("Timer of check device GATT connection")

        // True only for STATE_CONNECTED, so connecting or disconnecting states count as not
        // connected.
        val deviceRealState = (manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED)

        with(bleIOManager) {
            // When the system reports a connection that the manager has not marked CONNECTED, the
            // task only logs it and never sets CONNECTED itself.
            if (deviceRealState && currentDeviceState != DeviceConnectionState.CONNECTED) {
                AppLogger.e("Device state can be CONNECTED, but timer check and it is not correct. Please wait and check.")
                return
            }
            if (!deviceRealState && currentDeviceState != DeviceConnectionState.DISCONNECTED) {
                setCurrentDeviceState(DeviceConnectionState.DISCONNECTED)
                return
            }
            // Reached only when both states already agree, so nothing changes.
            AppLogger.e(
                "Redundant update device state: (connected)" + deviceRealState + " | " + currentDeviceState.toString() + " | "
                        + currentPairState.toString()
            )
        }

    }
}
