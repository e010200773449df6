/*
 * Drives the device search screen: it scans for devices through the device SDK, keeps the found
 * ones in the shared view state, and records which one the user picked. A view state is created
 * and a 20-second empty check is armed as soon as the model exists, so the empty message can
 * appear even before beginSearch is called. Each found device is added once, and the state object
 * is changed in place and then posted again. Clearing the model stops the timer and the SDK
 * search.
 */
package com.talroren.patient.presentation.ble_flow.search

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.viewModelScope
import app.repository.UserPreferences
import ui.ble.flow.search.FindConnectDeviceViewState
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.patient.R
import app.logging.AppLogger
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class FindConnectDeviceViewModel(
    private val prefs: UserPreferences
) : CoreViewModel<FindConnectDeviceViewState>() {

    /**
     * Holds the single pending empty check, which is replaced each time scheduleEmptyCheck runs.
     */
    private var emptyCheckTimer: Timer? = null
    private var searchJob: Job? = null

    /**
     * Device picked in the list; null means no pick yet, which hides the connect button.
     */
    var selectedDevice: SmartDevice? = null

    init {
        viewState.value = FindConnectDeviceViewState()
        scheduleEmptyCheck()
    }

    override fun onCleared() {
        emptyCheckTimer?.cancel()
        emptyCheckTimer = null
        CBMDeviceSDK.getInstance().stopSearchDevices()
    }

    fun beginSearch() {
        // Cancelling the previous job first keeps only one collector of SDK results at a time.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Ensure Bluetooth is enabled, then give the adapter a moment to start
            if (!(BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false)) {
                withContext(Dispatchers.Main) {
                    BluetoothAdapter.getDefaultAdapter()?.enable() ?: false
                }
                delay(500)
            }
            CBMDeviceSDK.getInstance().startSearchDevices().collectLatest { device: SmartDevice? ->
                currentCoroutineContext().ensureActive()
                val current = viewState.value
                // Null devices and a missing state are ignored; duplicates are judged by
                // SmartDevice equality through contains.
                if (current != null && device != null) {
                    if (!current.devices.contains(device)) {
                        current.devices.add(device)
                    }
                    current.titleResId =
                        if (current.devices.isEmpty()) R.string.title_search_device
                        else R.string.title_choose_device_to_connect
                    current.isShowEmpty = current.devices.isEmpty()
                    viewState.postValue(current)
                }
            }
        }
    }

    fun scheduleEmptyCheck() {
        emptyCheckTimer?.cancel()
        emptyCheckTimer = null
        emptyCheckTimer = Timer("CheckEmptyDevicesTimer").apply {
            // Runs once on the timer thread after 20 seconds, hence postValue, and only sets the
            // empty flag when nothing was found.
            schedule(object : TimerTask() {
                override fun run() {
                    AppLogger.d("Timer of check empty handled")
                    viewState.value?.let { s ->
                        if (s.devices.isEmpty()) {
                            s.isShowEmpty = true
                            viewState.postValue(s)
                        }
                    }
                }
            }, 20_000)
        }
    }

    fun chooseDevice(device: SmartDevice) {
        selectedDevice = device
        viewState.update(ChooseDeviceUpdate(this))
    }

    /** The chosen device becomes the user's device, the one the connect screen connects. */
    fun selectDevice(device: SmartDevice) = prefs.setUserSmartDevice(device)

    companion object
}
