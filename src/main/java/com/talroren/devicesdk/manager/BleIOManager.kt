/*
 * Keeps one GATT link to a device and routes every read and write through CommandQueueManager. The
 * GATT callback feeds two consumers: the queue, which is told the outcome of each read and write,
 * and four shared flows that publish what the device sends. connect prepares the queue's connect
 * steps, onServicesDiscovered reports the link as connected and hands the GATT to the queue, and
 * every disconnect or failed discovery goes through onConnectionLost. The gatt, device and state
 * fields are plain vars, written both from callers and from GATT callback threads.
 */
package com.talroren.devicesdk.manager

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import app.logging.AppLogger
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.FirmwareVersionCallback
import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.command.CommandQueueManager
import com.talroren.devicesdk.command.user.ReadBatteryCommand
import com.talroren.devicesdk.command.user.ReadFirmwareCommand
import com.talroren.devicesdk.command.user.ReadModeCommand
import com.talroren.devicesdk.command.user.ReadStatusCommand
import com.talroren.devicesdk.command.user.SetupDeviceModeCommand
import com.talroren.devicesdk.command.user.SetupDeviceProgramCommand
import com.talroren.devicesdk.command.user.SetupIndicatorsCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import com.talroren.devicesdk.model.ProgramSetup
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.devicesdk.state.PairState
import com.talroren.devicesdk.util.settingBytes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.coroutines.suspendCoroutine

/**
 * Owner of the one GATT connection to the crutch tips: connects and drops it, runs every command
 * through CommandQueueManager (one on the wire at a time), reports the connection and pair states,
 * and hands what the tips send on as raw byte streams.
 */
@SuppressLint("MissingPermission")
class BleIOManager(
    private val application: Application,
    private val onDeviceState: (DeviceConnectionState) -> Unit,
    private val onPairState: (PairState) -> Unit,
    val coroutineScope: CoroutineScope,
) {
    /**
     * No replay and no buffer: emit waits until every collector has taken the value, and a value
     * emitted while nothing collects is lost.
     */
    internal val dataUpdateFlow = MutableSharedFlow<ByteArray>()
    internal val loggerUpdateFlow = MutableSharedFlow<ByteArray>()
    internal val batteryUpdateFlow = MutableSharedFlow<ByteArray>()
    internal val statusUpdateFlow = MutableSharedFlow<ByteArray>()

    /**
     * Every command goes through this queue, and each push must pass the GATT it runs on.
     */
    private val queue = CommandQueueManager.instance()
    /**
     * Null when the platform has no Bluetooth service; connect then only logs, and pingConnection
     * skips its checks.
     */
    private val bluetoothManager: BluetoothManager? = application.getSystemService(BluetoothManager::class.java)
    /**
     * Built on the first ping only; a daemon timer that runs its tasks one after another on its
     * own thread.
     */
    private val checkTimer by lazy { Timer("gatt-check", true) }

    /**
     * Set by connect and cleared by disconnect; push logs and drops any command while it is null.
     */
    private var gatt: BluetoothGatt? = null
    private var device: SmartDevice? = null
    /**
     * When set, connect calls it instead of connecting if the adapter does not know the device's
     * type yet.
     */
    private var onRescanAndConnect: ((SmartDevice) -> Unit)? = null

    private var deviceState = DeviceConnectionState.DISCONNECTED
    private var pairState: PairState = PairState.Empty

    /**
     * Both read the last value set; each setter also forwards its value to the constructor
     * callback, even when the value has not changed.
     */
    val currentDeviceState: DeviceConnectionState get() = deviceState
    val currentPairState: PairState get() = pairState

    fun setCurrentDeviceState(state: DeviceConnectionState) {
        deviceState = state
        onDeviceState(state)
    }

    fun setCurrentPairState(state: PairState) {
        pairState = state
        onPairState(state)
    }

    fun onDataUpdateFlow(): Flow<ByteArray> = dataUpdateFlow

    fun onLoggerUpdateFlow(): Flow<ByteArray> = loggerUpdateFlow

    fun onBatteryUpdateFlow(): Flow<ByteArray> = batteryUpdateFlow

    /**
     * A status the tips send, read or notified, shows that they answer: the device counts as
     * connected. A lost link is reported by the GATT callback.
     */
    fun onStatusUpdateFlow(): Flow<DeviceConnectionState> = statusUpdateFlow.map { DeviceConnectionState.CONNECTED }

    fun setOnRescanAndConnect(onRescan: (SmartDevice) -> Unit) {
        onRescanAndConnect = onRescan
    }

    /**
     * A device the adapter has no type for yet (not seen since Bluetooth started) goes to the
     * rescan hook first; otherwise the connect queue is prepared and the GATT connection opened.
     */
    fun connect(smartDevice: SmartDevice) {
        // Without an adapter nothing changes: the device, both states and any earlier GATT stay as
        // they were.
        val adapter = bluetoothManager?.adapter ?: return AppLogger.warn("No Bluetooth adapter for $smartDevice")
        val remote = adapter.getRemoteDevice(smartDevice.address)
        val onRescan = onRescanAndConnect
        // Without a hook, a device of unknown type is still connected directly.
        if (remote.type == BluetoothDevice.DEVICE_TYPE_UNKNOWN && onRescan != null) return onRescan(smartDevice)

        AppLogger.info("Connect to $smartDevice")
        device = smartDevice
        // The pair state becomes InProgress before the link exists; the device state changes only
        // once services are found or the link is lost.
        setCurrentPairState(PairState.InProgress("connect"))
        // Any earlier GATT is closed, and the queue hears of the drop before its connect steps are
        // prepared, the same order refreshConnection uses.
        gatt?.close()
        queue.onServiceDrop()
        queue.prepareConnectQueue()
        // Set again on every connect, so the hook uses this connect's adapter.
        queue.onServiceNotFound = { reenableAdapterOnConnect(adapter) }
        // autoConnect false makes a direct attempt, and the LE transport is forced; the callback
        // then starts service discovery.
        gatt = remote.connectGatt(application, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnect(from: String) {
        AppLogger.info("Drop connection from $from")
        // The queue is cleared before the GATT goes. Because close() unregisters the callback, the
        // lost-link states are reported here directly, with from as the reason, even when no GATT
        // was open.
        queue.clearQueue()
        gatt?.apply {
            disconnect()
            close()
        }
        gatt = null
        onConnectionLost(from)
    }

    /**
     * Reconnects the same GATT with a fresh service cache; the connect queue runs again once the
     * services are found.
     */
    fun refreshConnection() {
        // Without an open GATT it only logs, and the queue is left as it was.
        val gatt = gatt ?: return AppLogger.warn("No connection to refresh")
        queue.onServiceDrop()
        queue.prepareConnectQueue()
        gatt.refreshForce()
    }

    /**
     * Asks the tips for their status, and checks the system's GATT link against the states kept
     * here on the timer thread.
     */
    fun pingConnection() {
        // The status read is queued, or only logged without a GATT; the two check tasks are
        // scheduled only when there is a Bluetooth service and a known device address.
        push(ReadStatusCommand())
        val manager = bluetoothManager ?: return
        val address = device?.address ?: return
        // A delay of 0 runs both tasks at once on the timer thread, one after the other and in
        // this order.
        checkTimer.schedule(GattConnectionCheckTask(manager.adapter, address, manager, this), 0)
        checkTimer.schedule(PairStateCheckTask(manager.adapter, address, manager, this), 0)
    }

    fun pingBatteryLevel() = push(ReadBatteryCommand())

    fun clearDataOnDevice() =
        push(SetupDeviceModeCommand(BaseCommand.Action.Write(settingBytes(SmartDevice.Mode.CLEAR))))

    fun getFirmwareVersion(onComplete: (firmwareVersion: Long, isValid: Boolean) -> Unit) =
        push(ReadFirmwareCommand(onComplete = FirmwareVersionCallback(coroutineScope, onComplete, CBMDeviceSDK.getInstance())))

    fun getIndicators(onLoad: (light: Boolean, sound: Boolean) -> Unit) = push(ReadModeCommand(IndicatorsOnComplete(onLoad)))

    /**
     * Two flags select one of four indicator settings: both → LIGHTS_SOUND_BOTH, light only →
     * LIGHTS_ONLY, sound only → SOUND_ONLY, neither → DISABLED.
     */
    fun setIndicators(light: Boolean, sound: Boolean, onComplete: () -> Unit) = setEnabledIndicator(
        when {
            light && sound -> SmartDevice.Indicator.LIGHTS_SOUND_BOTH
            light -> SmartDevice.Indicator.LIGHTS_ONLY
            sound -> SmartDevice.Indicator.SOUND_ONLY
            else -> SmartDevice.Indicator.DISABLED
        },
        onComplete
    )

    fun setEnabledIndicator(indicator: ByteArray, onComplete: () -> Unit) = push(
        SetupIndicatorsCommand(BaseCommand.Action.Write(indicator), onComplete = EnabledIndicatorOnComplete1(onComplete))
    )

    /**
     * Writes the top limits, then the bottom ones; returns when the second write is answered, or
     * false at once without a connection.
     */
    suspend fun writeProgram(programSetup: ProgramSetup): Boolean {
        // The GATT is read once, so both writes go to the same link even if connect replaces the
        // field meanwhile.
        val gatt = gatt ?: return false
        return suspendCoroutine { continuation ->
            queue.push(
                SetupDeviceProgramCommand(BaseCommand.Action.Write(programSetup.topLoadBytes()), DeviceCharsAddress.pinTopProgramLimits),
                gatt
            )
            // Only the second write carries the continuation, so the caller resumes when
            // WriteProgramOnComplete resumes it.
            queue.push(
                SetupDeviceProgramCommand(
                    BaseCommand.Action.Write(programSetup.bottomLoadBytes()),
                    DeviceCharsAddress.pinBottomProgramLimits,
                    onComplete = WriteProgramOnComplete(continuation)
                ),
                gatt
            )
        }
    }

    suspend fun switchToDfuModel(): BaseCommand.Status {
        // Returns FAIL at once without a GATT; otherwise it suspends until SetupDfuRightCallback
        // resumes the continuation.
        val gatt = gatt ?: return BaseCommand.Status.FAIL
        return suspendCoroutine { continuation ->
            val dfuMode = BaseCommand.Action.Write(settingBytes(SmartDevice.Mode.DFU_MODE_RIGHT))
            queue.push(SetupDeviceModeCommand(dfuMode, onComplete = SetupDfuRightCallback(continuation)), gatt)
        }
    }

    /**
     * The shared path for commands that return nothing: without a GATT the command, with any
     * callback it carries, is logged and never queued.
     */
    private fun push(command: BaseCommand) {
        val gatt = gatt ?: return AppLogger.warn("No connection for $command")
        queue.push(command, gatt)
    }

    /**
     * Used by disconnect and by the GATT callback: the queue hears of the drop first, then
     * DISCONNECTED and Disconnected(reason) go out, in that order.
     */
    private fun onConnectionLost(reason: String) {
        queue.onServiceDrop()
        setCurrentDeviceState(DeviceConnectionState.DISCONNECTED)
        setCurrentPairState(PairState.Disconnected(reason))
    }

    /**
     * The value is handed on before the callback returns, so a later packet on the same
     * characteristic cannot replace it.
     */
    private fun emitNow(block: suspend BleIOManager.() -> Unit) {
        // UNDISPATCHED starts the block on the GATT callback thread, so the emit begins before the
        // callback returns; after any suspension it continues on the scope's dispatcher.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
    }

    /**
     * One callback object serves every GATT this manager opens; the platform calls it on a Binder
     * thread, not the main thread.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            AppLogger.info("GATT connection state $newState (status $status)")
            when (newState) {
                // Connecting alone is not reported; CONNECTED waits for service discovery, and
                // other states are only logged.
                BluetoothProfile.STATE_CONNECTED -> gatt.discoverServices()
                BluetoothProfile.STATE_DISCONNECTED -> onConnectionLost("GATT disconnected, status $status")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // A failed discovery is handled the same way as a lost link.
            if (status != BluetoothGatt.GATT_SUCCESS) return onConnectionLost("Services not discovered, status $status")
            // Both states go out before onServiceReady hands the GATT to the queue.
            setCurrentDeviceState(DeviceConnectionState.CONNECTED)
            setCurrentPairState(PairState.Connected)
            queue.onServiceReady(gatt)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Battery and status reads are published and also passed to the queue; other reads go
            // only to the queue, which gets null when there is no value.
            val value = characteristic.value
            if (value != null) when (characteristic.uuid) {
                DeviceCharsAddress.batteryNotifier -> emitNow { emitBatteryValue(value) }
                DeviceCharsAddress.pinStatus -> emitNow { emitStatusValue(value) }
            }
            // The queue gets the kind of operation, the uuid, the value, and whether the status
            // was GATT_SUCCESS.
            queue.onHandleGattCallback("read", gatt, characteristic.uuid, value, status == BluetoothGatt.GATT_SUCCESS)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            queue.onHandleGattCallback("write", gatt, characteristic.uuid, characteristic.value, status == BluetoothGatt.GATT_SUCCESS)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Descriptor events report the owning characteristic's uuid, so the queue sees, e.g.,
            // a descriptor write under the characteristic it belongs to.
            queue.onHandleGattCallback("descriptorRead", gatt, descriptor.characteristic.uuid, descriptor.value, status == BluetoothGatt.GATT_SUCCESS)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            queue.onHandleGattCallback("descriptorWrite", gatt, descriptor.characteristic.uuid, descriptor.value, status == BluetoothGatt.GATT_SUCCESS)
        }

        // Notifications are never passed to the queue. Each known characteristic goes to its own
        // emitter, and unknown ones are only logged by name. The step-weight emitter takes the
        // characteristic itself, and the others take the value read here.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value ?: return
            when (characteristic.uuid) {
                DeviceCharsAddress.stepWeightNotifier -> emitNow { emitCharacteristicValue(characteristic) }
                DeviceCharsAddress.stepLoggerNotifier -> emitNow { emitStepLogger(value) }
                DeviceCharsAddress.batteryNotifier -> emitNow { emitBatteryLevel(value) }
                DeviceCharsAddress.pinStatus -> emitNow { emitStatus(value) }
                else -> AppLogger.debug("Notification of ${DeviceCharsAddress.nameOf(characteristic.uuid)}")
            }
        }
    }
}
