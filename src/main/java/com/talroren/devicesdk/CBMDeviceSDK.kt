/*
 * A process-wide entry point that lets the app scan for, connect to and talk to a Bluetooth
 * device. Most public calls start a coroutine on the main dispatcher under one parent Job and hand
 * the work to a lazily built BleIOManager. State reports from the scanner and the IO manager come
 * back through changePairState and changeDeviceConnectedState into two StateFlows that the app
 * observes. `application` must be assigned before any manager is first touched, because the lazy
 * initialisers read it. startHandleData wires the data collectors, and connectToDevice installs
 * the rescan hook and stops the connect-context scan before connecting.
 */
package com.talroren.devicesdk

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.IntentFilter
import androidx.annotation.Keep
import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.BleIOManager
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.ProgramSetup
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.model.Step
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.devicesdk.state.PairState
import device.bluetooth.BluetoothScanner
import device.bluetooth.BluetoothStateMonitor
import device.bluetooth.StepParser
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

@Keep
class CBMDeviceSDK : CoroutineScope {

    companion object {
        /**
         * Made with the class, so a check such as `instance == null` reads a value instead of
         * throwing; PatientApp gives it the application.
         */
        @get:JvmName("instanceValue")
        var instance: CBMDeviceSDK = CBMDeviceSDK()

        /**
         * getInstance and get both return the same `instance`; the static form serves Java
         * callers.
         */
        @JvmStatic
        fun getInstance(): CBMDeviceSDK = instance

        fun get(): CBMDeviceSDK = instance

        const val CONTEXT_SEARCH_CONNECT = "searchForConnect"
        const val CONTEXT_SEARCH_DFU = "searchForDFU"
    }

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, which happens on
     * the first use of findDeviceManager or bleIoManager.
     */
    lateinit var application: Application

    /**
     * Starts as DISCONNECTED, and as a StateFlow it skips an emitted value equal to the current
     * one.
     */
    private val _deviceConnectionState = MutableStateFlow(DeviceConnectionState.DISCONNECTED)
    private val _pairState = MutableStateFlow<PairState>(PairState.Empty)

    private val findDeviceManager by lazy {
        BluetoothScanner(application) { state -> changePairState(state) }
    }

    /**
     * The two lambdas route connection and pair reports into this SDK's flows, and the SDK itself
     * is passed as a CoroutineScope.
     */
    internal val bleIoManager by lazy {
        BleIOManager(
            application,
            { state -> changeDeviceConnectedState(state) },
            { state -> changePairState(state) },
            this
        )
    }

    internal val dataParserManager by lazy {
        StepParser
    }

    private val bluetoothStateManager by lazy { BluetoothStateMonitor() }

    /**
     * Each stream keeps its own Job so startHandleData can cancel the old collector before it
     * launches a new one; without that, each call would add a duplicate collector.
     */
    private var handleStepUpdateJob: Job? = null
    private var handleLoggerUpdateJob: Job? = null
    private var handleBatteryUpdateJob: Job? = null
    private var handleBleStateUpdateJob: Job? = null
    private var handleDeviceStatusUpdateJob: Job? = null

    private val job = Job()

    /**
     * Every `launch` in this class runs on the main thread unless the called suspend function
     * switches context itself.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The result is re-launched in this scope, so onComplete runs on the main dispatcher whatever
     * thread the manager reports from.
     */
    fun fetchFirmwareVersion(onComplete: (timestamp: Long, result: Boolean) -> Unit) {
        launch {
            bleIoManager.getFirmwareVersion { timestamp, result ->
                launch { onComplete(timestamp, result) }
            }
        }
    }

    fun pingConnectionToDevice() {
        launch {
            bleIoManager.pingConnection()
        }
    }

    fun fetchIndicators(onLoad: (light: Boolean, sound: Boolean) -> Unit) {
        launch {
            bleIoManager.getIndicators(onLoad)
        }
    }

    fun pingBatteryLevels() {
        launch {
            bleIoManager.pingBatteryLevel()
        }
    }

    fun setIndicators(light: Boolean, sound: Boolean, onComplete: () -> Unit) {
        launch {
            bleIoManager.setIndicators(light, sound, onComplete)
        }
    }

    fun refreshConnection() {
        AppLogger.debug("Begin forced refresh from sdk")
        launch {
            bleIoManager.refreshConnection()
        }
    }

    fun clearDataOnConnectedDevice() {
        launch {
            bleIoManager.clearDataOnDevice()
        }
    }

    /**
     * Safe to call repeatedly: each of the five collectors is cancelled and replaced, never
     * stacked.
     */
    fun startHandleData() {
        AppLogger.debug("start handle data and battery updates")

        handleStepUpdateJob?.cancel()
        handleStepUpdateJob = launch {
            bleIoManager
                .onDataUpdateFlow()
                .collect(NormalDataCollector(this@CBMDeviceSDK))
        }

        handleLoggerUpdateJob?.cancel()
        handleLoggerUpdateJob = launch {
            bleIoManager
                .onLoggerUpdateFlow()
                .collect(SecondaryDataCollector(this@CBMDeviceSDK))
        }

        handleBatteryUpdateJob?.cancel()
        handleBatteryUpdateJob = launch {
            bleIoManager
                .onBatteryUpdateFlow()
                .collect(BatteryDataCollector(this@CBMDeviceSDK))
        }

        handleBleStateUpdateJob?.cancel()
        handleBleStateUpdateJob = launch {
            // Only a `false` value changes pair state; turning Bluetooth back on leaves
            // PairState.BluetoothDisabled in place until something else emits.
            bluetoothStateManager
                ._stateFlow
                .collect { enabled ->
                    if (!enabled) changePairState(PairState.BluetoothDisabled)
                }
        }

        handleDeviceStatusUpdateJob?.cancel()
        handleDeviceStatusUpdateJob = launch {
            bleIoManager
                .onStatusUpdateFlow()
                .collect { state -> changeDeviceConnectedState(state) }
        }
    }

    /**
     * Success is reported 1000 ms after the switch returns; any exception is logged and reported
     * as `false`, so onComplete is called once either way.
     */
    fun switchToDfuMode(onComplete: suspend (success: Boolean) -> Unit) {
        launch {
            try {
                val status = bleIoManager.switchToDfuModel()
                delay(1000)
                withContext(Dispatchers.Main) {
                    onComplete(status.isSuccess())
                }
            } catch (ex: Exception) {
                AppLogger.error(ex)
                withContext(Dispatchers.Main) {
                    onComplete(false)
                }
            } finally {
                AppLogger.debug("Complete switch to dfu mode")
            }
        }
    }

    /**
     * Emitting inside `launch` lets callbacks from any thread hand off the value without
     * suspending.
     */
    private fun changeDeviceConnectedState(state: DeviceConnectionState) {
        AppLogger.verbose("change device connection state -> $state")
        launch {
            _deviceConnectionState.emit(state)
        }
    }

    private fun changePairState(state: PairState) {
        AppLogger.info("change state -> $state")

        launch {
            _pairState.emit(state)
        }
    }

    /**
     * Each rescan request starts a coroutine that calls rescanAndConnect with this SDK and the
     * manager's noCachedDevice flag.
     */
    private fun setupRescanAndConnect() {
        bleIoManager.setOnRescanAndConnect { noCachedDevice ->
            launch {
                rescanAndConnect(this@CBMDeviceSDK, noCachedDevice)
            }
        }
    }

    fun onDeviceConnectionState(): StateFlow<DeviceConnectionState> = _deviceConnectionState

    fun onPairState(): StateFlow<PairState> = _pairState

    /**
     * asSharedFlow gives callers a read-only view of the parser's flow.
     */
    fun onStepHandleFlow(): SharedFlow<Step?> = dataParserManager
        .stepFlow.asSharedFlow()

    fun onFirmwareUpdateFlow(): SharedFlow<Long?> = dataParserManager
        .timestampFlow.asSharedFlow()

    fun onBatteryUpdateFlow(): SharedFlow<BatteryPackage?> = dataParserManager
        .batteryFlow.asSharedFlow()

    fun onWeightHandleFlow(): SharedFlow<Float?> = dataParserManager
        .weightFlow.asSharedFlow()

    /**
     * The monitor's flow is returned as it is, typed as SharedFlow.
     */
    fun onBleStatusFlow(): SharedFlow<Boolean> = bluetoothStateManager
        ._stateFlow

    fun getDeviceState(): DeviceConnectionState = _deviceConnectionState.value

    fun getPairState(): PairState = _pairState.value

    /**
     * A null device is logged and ignored. Otherwise the steps run in a fixed order: install the
     * rescan hook, stop the connect-context scan, then connect asynchronously.
     */
    fun connectToDevice(device: SmartDevice?) {
        AppLogger.debug("To device: $device")

        device ?: return

        setupRescanAndConnect()

        stopSearchDevices()

        launch {
            bleIoManager.connect(device)
        }
    }

    fun dropConnection(from: String) {
        launch {
            bleIoManager.disconnect(from)
        }
    }

    /**
     * Calls to this must be paired with stopBluetoothStateHandler on the same context, or the
     * receiver stays registered.
     */
    fun startBluetoothStateHandler(context: Context) {
        context.registerReceiver(
            bluetoothStateManager.stateReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        AppLogger.trace("Receiver is registered")
    }

    /**
     * unregisterReceiver throws if the receiver was never registered; that case is caught and only
     * logged.
     */
    fun stopBluetoothStateHandler(context: Context) {
        try {
            context.unregisterReceiver(bluetoothStateManager.stateReceiver)
        } catch (ex: Exception) {
            AppLogger.error(ex)
        } finally {
            AppLogger.debug("Complete unregister receiver")
        }
    }

    /**
     * Clears earlier results by setting every device flow to null, tags the scan with `context`,
     * and tries to turn the adapter on. If the adapter is on, it starts an unfiltered balanced,
     * sticky-match scan and also feeds bonded devices through handleDevice. Otherwise it reports
     * BluetoothDisabled. deviceFlow() is returned in both cases.
     */
    fun startSearchDevices(
        context: String = CONTEXT_SEARCH_CONNECT,
        validate: Boolean = false
    ): StateFlow<SmartDevice?> {
        findDeviceManager.deviceFlows.values.forEach { it.value = null }
        findDeviceManager.apply {
            logTag = context
            validationFlag = validate
            scanning = true
        }

        try {
            // enable() can throw without the needed permission, and it returns before the adapter
            // is on, so the isEnabled check below may still read false on this call.
            BluetoothAdapter.getDefaultAdapter()?.enable()
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
            // Reuses an existing LE scanner and only fetches one from the adapter when none is
            // cached.
            if (findDeviceManager.leScanner == null) findDeviceManager.leScanner =
                findDeviceManager.bluetoothAdapter?.bluetoothLeScanner

            AppLogger.info("Scanner inited")

            try {
                val scanSettings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                    .build()

                findDeviceManager.leScanner?.startScan(
                    null,
                    scanSettings,
                    findDeviceManager.scanCallback
                )

                // Already bonded devices are reported as well as advertised ones, tagged
                // ScanMode.Bounded.
                findDeviceManager.bluetoothAdapter?.bondedDevices?.forEach { device ->
                    findDeviceManager.handleDevice(BluetoothScanner.ScanMode.Bounded, device)
                }
            } catch (ex: Exception) {
                AppLogger.error(ex)
            }
        } else {
            AppLogger.warn("Bluetooth is not enabled")
            findDeviceManager.pairState.invoke(PairState.BluetoothDisabled)
        }

        return findDeviceManager.deviceFlow()
    }

    /**
     * Only the context that started the scan can stop it. For example, a scan started with
     * searchForDFU is not stopped by a default call with searchForConnect; that call only logs.
     */
    fun stopSearchDevices(context: String = CONTEXT_SEARCH_CONNECT) {
        if (findDeviceManager.logTag == context) {
            findDeviceManager.validationFlag = false
            try {
                if (findDeviceManager.scanning) {
                    findDeviceManager.stopScan()
                } else {
                    AppLogger.debug("Scanning is OFF")
                }
            } catch (ex: Exception) {
                AppLogger.error(ex)
            }

            // Clearing the tag means a second stop from the same context no longer matches and
            // becomes a log entry.
            findDeviceManager.logTag = ""
        } else {
            AppLogger.trace("Stop search from $context for ${findDeviceManager.logTag} _____ disabled")
            // An empty context stops the scan whoever started it
            if (context.isEmpty()) {
                findDeviceManager.stopScan()
            }
        }
    }

    /**
     * Logs the result of enable(), then on a non-null device starts the data collectors before
     * connecting, both inside one main-thread coroutine.
     */
    fun startFromService(device: SmartDevice?) {
        AppLogger.info("Enable bluetooth: ${BluetoothAdapter.getDefaultAdapter()?.enable() ?: false}")
        AppLogger.debug("Start service with: $device")

        device ?: return

        launch {
            startHandleData()
            connectToDevice(device)
        }
    }


    fun hotfixAdapterCache() {
        AppLogger.debug("Not implemented, just handle iteration")
    }

    /**
     * Runs in the caller's coroutine. It logs each day's max and min load weight pair and returns
     * without writing when programSetup is null.
     */
    suspend fun writeProgram(programSetup: ProgramSetup?) {
        AppLogger.info("Try to write program: ${programSetup?.days?.map { 
            it.maxLoadWeight to it.minLoadWeight
        }}")
        programSetup ?: return

        bleIoManager.writeProgram(programSetup)
    }
}
