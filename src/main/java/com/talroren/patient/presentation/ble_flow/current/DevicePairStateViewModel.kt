/*
 * Drives the device pairing screen. The initial state is built from the stored device and the
 * SDK's connection flag. Scans collect devices from the SDK into availableDevices, and each rescan
 * arms a timer that runs EmptyDeviceCheckTask after 20 seconds. Choosing a device keeps it in
 * selectedDevice, and connecting saves it to prefs and navigates. Disconnecting clears prefs,
 * cycles Bluetooth, rescans and resets the state to disconnected. searchJob keeps a single scan
 * collector running, because every beginSearch cancels the previous one.
 */
package com.talroren.patient.presentation.ble_flow.current

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.base.feedback.Feedback
import app.logging.AppLogger
import app.repository.UserPreferences
import ui.ble.flow.current.DevicePairStateViewState
import ui.ble.flow.current.EmptyDeviceCheckTask
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.emitError
import com.raldavo.core.toEvent
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer

class DevicePairStateViewModel(
        private val prefs: UserPreferences,
        private val app: Application) : CoreViewModel<DevicePairStateViewState>() {
    private var searchJob: Job? = null

    /**
     * Null until chooseDevice runs. ChooseDeviceUpdate reads it, and connectToSelectedDevice saves
     * it to prefs as it stands, null included.
     */
    var selectedDevice: SmartDevice? = null
    /**
     * Replaced on every rescan; the old timer is cancelled first, so at most one empty check is
     * pending.
     */
    var emptyDeviceTimer: Timer? = null

    init {
        val userDevice = prefs.getUserSmartDevice()
        val sdkConnected = CBMDeviceSDK.getInstance()
                .getDeviceState().isConnected
        // Both conditions are needed: a stored device with the SDK not connected still gets the
        // disconnected label, icon and connect button.
        val isConnected = userDevice != null && sdkConnected
        viewState.value = (
                DevicePairStateViewState(
                        currentDeviceName = when {
                            // The elvis fallback is not reached, since isConnected already
                            // requires a non-null userDevice.
                            isConnected -> userDevice?.name ?: ""

                            else -> app.getString(R.string.label_device_no_connected)
                        },
                        isShowDisconnectButton = isConnected,
                        iconCurrentDeviceResId = when {
                            isConnected -> R.drawable.ic_smart_crutch_connected
                            else -> R.drawable.ic_smart_crutch_disconnected
                        },
                        backgroundCurrentDeviceResId = when {
                            isConnected -> R.drawable.background_smart_crutch_connected
                            else -> R.drawable.background_smart_crutch_disconnected
                        },
                        connectButtonLabelResId = when {
                            isConnected -> R.string.label_reconnect
                            else -> R.string.label_connect
                        },
                        availableDevices = arrayListOf()
                )
        )
    }

    fun rescan() {
        AppLogger.e("Option is redundant, just check bleState")
        BluetoothAdapter.getDefaultAdapter()?.apply {
            if (!isEnabled) {
                enable()
            }
        }

        // Without a state, nothing is scanned and no timer is armed.
        val state = viewState.value ?: return
        viewModelScope.launch {
            // While the empty-result view is showing, the flag is cleared, and the scan is stopped
            // and restarted after 500 ms. This restart cancels the scan begun below, because
            // beginSearch replaces searchJob.
            if (state.isShowEmpty) {
                state.isShowEmpty = false
                CBMDeviceSDK.getInstance().stopSearchDevices()
                delay(500)
                beginSearch()
                viewState.postValue(state)
            }
        }

        beginSearch()
        emptyDeviceTimer?.cancel()
        emptyDeviceTimer = null
        emptyDeviceTimer = Timer("CheckEmptyDevicesTimer")
                .apply {
                    // 20 * 1000 ms gives a 20 second delay before EmptyDeviceCheckTask runs.
                    schedule(EmptyDeviceCheckTask(this@DevicePairStateViewModel), 20 * 1000)
                }
    }

    fun beginSearch() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The check also fails when there is no adapter. The code reports the error, tries
            // enabling Bluetooth on Main, logging any exception, and waits 4 seconds before
            // scanning anyway.
            if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != true) {
                uiEvents.emitError(R.string.message_bluetooth_disabled)
                withContext(Dispatchers.Main) {
                    try {
                        BluetoothAdapter.getDefaultAdapter()?.enable()
                        AppLogger.d("Enable bluetooth")
                    } catch (e: Exception) {
                        AppLogger.e(e)
                    }
                }
                delay(4000)
            }

            // collect suspends for as long as the flow emits, passing each device to
            // receiveDevice; cancelling searchJob ends it.
            CBMDeviceSDK.getInstance().startSearchDevices()
                    .collect { device -> receiveDevice(device) }
        }
    }

    fun connectToSelectedDevice() {
        viewModelScope.launch {
            // Scanning stops before the switch, and the existing connection is dropped only when a
            // device is stored.
            CBMDeviceSDK.getInstance().stopSearchDevices()
            if (prefs.getUserSmartDevice() != null) {
                CBMDeviceSDK.getInstance().dropConnection("call connectToSelectedDevice() - NEW device")
            }

            prefs.setUserSmartDevice(selectedDevice)
            actionEvents.postValue(ActionOnlyNavDirections(R.id.action_devicePairStateFragment_to_deviceConnectFragment).toEvent())
        }
    }

    fun disconnectCurrentDevice() {
        viewModelScope.launch {
            val disconnectMessage = Feedback.ProgressMessage(
                    message = R.string.message_disconnecting_device
            )
            uiEvents.postValue(disconnectMessage)
            // The device is read before prefs are cleared. Because receiveDevice's skip check
            // consults prefs, which are now empty, the old device gets re-added to the list.
            val lastUserDevice = prefs.getUserSmartDevice()
            prefs.clearUserSmartDevice()

            // show the previously used device among the found devices
            receiveDevice(lastUserDevice)
            CBMDeviceSDK
                    .getInstance()
                    .dropConnection("call disconnectCurrentDevice()")
            // 300 ms pauses separate dropping the connection, disabling the adapter and enabling
            // it again.
            delay(300)
            withContext(Dispatchers.Main) {
                BluetoothAdapter.getDefaultAdapter()?.disable()
                delay(300)
                BluetoothAdapter.getDefaultAdapter()?.enable() ?: false
            }

            // Runs the progress message's action, if it has one, after the adapter cycle.
            disconnectMessage.action?.invoke()
            withContext(Dispatchers.Main) {
                // rescan starts a fresh scan and empty-device timer, then the fields below are set
                // to the same values init uses when not connected.
                rescan()
            }
            viewState.update {
                currentDeviceName = app.getString(R.string.label_device_no_connected)
                isShowDisconnectButton = false
                backgroundCurrentDeviceResId = R.drawable.background_smart_crutch_disconnected
                iconCurrentDeviceResId = R.drawable.ic_smart_crutch_disconnected
                connectButtonLabelResId = R.string.label_connect
            }
        }
    }

    // Add device to the end of the available devices list
    private fun receiveDevice(device: SmartDevice?) {
        // A null device, such as no stored device on disconnect, adds nothing.
        device?.apply {
            val devCurrUser = prefs.getUserSmartDevice()

            // Avoid display with UI current connected cbm device
            if (devCurrUser != null && devCurrUser.address == address) {
                AppLogger.d("Founc current connected device and skip for displaying")
                return@apply
            }

            viewState.update {
                // contains relies on SmartDevice equality, which stops repeated scan hits from
                // being listed twice.
                if (!availableDevices.contains(device)) {
                    availableDevices.add(device)
                }
            }
        }
    }

    fun chooseDevice(device: SmartDevice) {
        // Must be set before the update, because ChooseDeviceUpdate reads selectedDevice.
        selectedDevice = device
        viewState.update(ChooseDeviceUpdate(this))
    }

    /**
     * A granted location permission starts a scan without arming the empty-device timer.
     */
    fun locationPermissionGranted(permissionName: String) = beginSearch()

    fun locationPermissionDenied(permissionName: String) {
        uiEvents.emitError(R.string.message_cant_use_without_location)
    }

    companion object
}
