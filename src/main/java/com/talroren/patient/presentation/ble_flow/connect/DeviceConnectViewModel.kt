/*
 * Runs the pairing flow for the smart device stored in preferences. It fetches the program,
 * connects and clears the device through the device SDK, writes the program, stores firmware and
 * OTA info, registers the device with the backend and enables indicators, publishing progress into
 * the view state along the way. Two java.util.Timer objects each schedule a task that gets this
 * view model and onFinish after WRITE_TIMER_DELAY; both are cancelled in onCleared.
 * timerWriteSequence power-cycles the adapter and scans before calling connectDeviceAndLoadProgram
 * again, and connectAttempts counts those calls to change the flow.
 */
package com.talroren.patient.presentation.ble_flow.connect

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.networking.domain.model.asBoardData
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.raldavo.core.CoreViewModel
import com.raldavo.core.orZero
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.ble.connect.BeginTimerWriteRetryTask
import ui.ble.connect.BeginTimerWriteTask
import ui.ble.connect.DeviceConnectViewState
import java.util.Date
import java.util.Timer

class DeviceConnectViewModel(
    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase,
    private val programUseCase: ProgramUseCase
) : CoreViewModel<DeviceConnectViewState>() {

    companion object {
        /**
         * Both timers use this delay, so each scheduled task runs ten seconds after it is armed
         * unless cancelled first.
         */
        private const val WRITE_TIMER_DELAY = 10_000L // in ms
    }

    init {
        viewState.value = DeviceConnectViewState()
    }

    var writeTimer: Timer? = null

    private var notifyTimer: Timer? = null

    fun updateProgress(progress: Int) {
        AppLogger.debug("Progress: $progress")
        viewState.update { this.progress = progress }
    }

    private fun beginTimerWrite(onFinish: () -> Unit, justFinish: Boolean = false) {
        // A cancelled Timer cannot be reused, so any pending task is cancelled and a fresh Timer
        // is created, leaving at most one pending write task.
        writeTimer?.cancel()
        writeTimer = Timer("WriteProgramTimer").apply {
            schedule(BeginTimerWriteTask(justFinish, viewModel =this@DeviceConnectViewModel, onFinish), WRITE_TIMER_DELAY)
        }
    }

    override fun onCleared() {
        writeTimer?.cancel()
        notifyTimer?.cancel()
        writeTimer = null
        notifyTimer = null
    }

    /**
     * connectAttempts below 2 enables the early progress steps, and above 5 swaps the program
     * write for a ping and finishes without indicators.
     */
    @Volatile
    var connectAttempts = 0

    @Volatile
    var stage = 0

    // Restarts the Bluetooth adapter, searches for devices again and retries the connection
    suspend fun timerWriteSequence(onFinish: () -> Unit) {
        // coroutineScope does not return until the launched search child finishes. The adapter is
        // toggled on the main dispatcher with five-second pauses between steps.
        coroutineScope {
            withContext(Dispatchers.Main) {
                BluetoothAdapter.getDefaultAdapter()?.disable()
            }
            delay(5000)
            withContext(Dispatchers.Main) {
                BluetoothAdapter.getDefaultAdapter()?.enable()
            }
            launch {
                CBMDeviceSDK.getInstance().startSearchDevices()
            }
            delay(5000)
            // connectDeviceAndLoadProgram only launches a coroutine and returns, so
            // stopSearchDevices runs right after the connect starts, not after it ends.
            connectDeviceAndLoadProgram(onFinish)
            CBMDeviceSDK.getInstance().stopSearchDevices()
        }
    }

    fun connectDeviceAndLoadProgram(onFinish: () -> Unit) {
        // The counter goes up before the device check, so a call with no stored device still
        // counts as an attempt.
        connectAttempts++
        val device = prefs.getUserSmartDevice() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first call reports 10 to 80. On the second call connectAttempts is 2, so
            // progress jumps straight to 90.
            if (connectAttempts < 2) updateProgress(10)
            val program = programUseCase.fetchProgram()
            prefs.setLastConnectedDeviceDate(Date())
            //connect
            if (connectAttempts < 2) updateProgress(45)
            CBMDeviceSDK.getInstance().startHandleData()
            delay(100)
            if (connectAttempts < 2) updateProgress(50)
            CBMDeviceSDK.getInstance().connectToDevice(device)
            delay(500)
            if (connectAttempts < 2) updateProgress(70)
            //clear data
            CBMDeviceSDK.getInstance().clearDataOnConnectedDevice()
            delay(500)
            if (connectAttempts < 2) updateProgress(80)
            // write program
            try {
                // The timer is armed before the write and cancelled in finally, so its task can
                // run only while the write call has not returned within ten seconds.
                beginTimerWrite(onFinish)
                if (connectAttempts > 5) {
                    AppLogger.warn("Can't write program, just skip and setup delay program")
                    CBMDeviceSDK.getInstance().pingConnectionToDevice()
                } else {
                    // A missing user or weight is passed as zero, and a null program gives a null
                    // argument.
                    CBMDeviceSDK.getInstance().writeProgram(program?.asBoardData(prefs.getUserData()?.weight.orZero()))
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            } finally {
                AppLogger.info("Complete write program and timer rewrite is canceled")
                writeTimer?.cancel()
            }
            //firmware version
            updateProgress(90)
            CBMDeviceSDK.getInstance().fetchFirmwareVersion { versionCode, supportOTA ->
                prefs.setFirmwareVersionLong(versionCode)
                // Metadata is copied into a new mutable map, the SUPPORT_OTA flag is added, and
                // the device is saved again.
                val metadata = device.metadata?.toMutableMap() ?: mutableMapOf()
                metadata[SmartDevice.MetaName.SUPPORT_OTA] = supportOTA
                device.metadata = metadata
                prefs.setUserSmartDevice(device)
            }
            //create device
            val userDevice = patientUseCase.createDevice(
                prefs.getUserId(), device.address, device.name
            )
            delay(200)
            // set indicator
            updateProgress(95)
            prefs.setAutoReconnectEnabled(true)
            // From the sixth attempt on, onFinish is posted to the main thread right away and
            // indicators are not set.
            if (connectAttempts > 5) {
                updateProgress(97)
                viewModelScope.launch(Dispatchers.Main) {
                    onFinish()
                }
            } else {
                updateProgress(98)
                notifyTimer?.cancel()
                // The retry task is armed before setIndicators, so it runs only if the callback
                // below does not cancel it within ten seconds.
                notifyTimer = Timer("WriteCharsNotify").apply {
                    schedule(BeginTimerWriteRetryTask(viewModel= this@DeviceConnectViewModel, onFinish), WRITE_TIMER_DELAY)
                }
                CBMDeviceSDK.getInstance().setIndicators(true, false) {
                    // The indicators answered, so the retry task armed above is not needed.
                    notifyTimer?.cancel()
                    updateProgress(99)
                    viewModelScope.launch(Dispatchers.Main) {
                        onFinish()
                    }
                }
            }
            delay(1000)
            AppLogger.info("Created device: $userDevice")
        }
    }
}
