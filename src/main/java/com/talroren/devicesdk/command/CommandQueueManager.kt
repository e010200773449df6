/*
 * Runs BLE GATT commands one at a time from a FIFO queue held by a single shared instance. Callers
 * enqueue with add or push. checkAndRunNextCommand takes the head only when no started command is
 * still in progress. onHandleGattCallback, fed from GATT callbacks, completes the current command
 * when the UUIDs match and then starts the next one. onServiceReady and onServiceDrop decide
 * whether push starts work at once, and prepareConnectQueue loads the connect sequence.
 */
package com.talroren.devicesdk.command

import android.bluetooth.BluetoothGatt
import com.talroren.devicesdk.command.user.ReadBatteryCommand
import com.talroren.devicesdk.command.user.ReadFirmwareCommand
import com.talroren.devicesdk.command.user.ReadModeCommand
import com.talroren.devicesdk.command.user.ReadStatusCommand
import com.talroren.devicesdk.command.user.SetupBatteryNotifyCommand
import com.talroren.devicesdk.command.user.SetupDeviceModeCommand
import com.talroren.devicesdk.command.user.SetupLoggerStepsNotifyCommand
import com.talroren.devicesdk.command.user.SetupStatusNotifyCommand
import com.talroren.devicesdk.command.user.SetupStepsNotifyCommand
import com.talroren.devicesdk.command.user.SetupTimeCommand
import com.talroren.devicesdk.manager.constant.CommandError
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import app.logging.AppLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque

class CommandQueueManager private constructor() {
    companion object {
        lateinit var instanceManager: CommandQueueManager

        /**
         * Creates the instance on the first call and returns that same object afterwards; because
         * the constructor is private, this is the only way to get one.
         */
        fun instance(): CommandQueueManager {
            if (!::instanceManager.isInitialized) {
                instanceManager = CommandQueueManager()
            }
            return instanceManager
        }
    }

    private val queue = LinkedBlockingDeque<BaseCommand>()

    /**
     * Last command taken from the queue; it stays set after completing until the next take or
     * clearQueue, so the empty-queue onComplete can still report it.
     */
    private var currentCommand: BaseCommand? = null

    /**
     * Only gates push; checkAndRunNextCommand does not check it.
     */
    private var isServiceReady: Boolean = false

    /**
     * Called once when a command fails with SERVICE_NOT_FOUND,
     * cleared right after it was invoked
     */
    var onServiceNotFound: (() -> Unit)? = null

    fun onServiceDrop() {
        AppLogger.error("Drop service, set as not ready for execute queue")
        isServiceReady = false
    }

    /**
     * A null gatt still marks the service ready, so later push calls run, but nothing starts now.
     */
    fun onServiceReady(gatt: BluetoothGatt?) {
        AppLogger.info(
            "Ready to handle queue: ${queue.size} -> " +
                    queue.map { it.javaClass.canonicalName } +
                    " -> " +
                    if (gatt == null) "GATT not READY" else "GATT is READY GO GO GO"
        )
        isServiceReady = true
        if (gatt == null) {
            AppLogger.warn("Gatt is not ready for execute command")
        } else {
            checkAndRunNextCommand(gatt)
        }
    }

    fun onHandleGattCallback(
        callFrom: String,
        gatt: BluetoothGatt,
        address: UUID?,
        bytes: ByteArray?,
        status: Boolean,
        onComplete: ((currentCommand: BaseCommand?) -> Unit)? = null
    ) {
        val currentCommand = this.currentCommand ?: let {
            AppLogger.error(
                "Command is NULL, can't handle write descriptor UUID (${DeviceCharsAddress.nameOf(address)}"
            )
            return
        }
        // Callbacks for any other UUID, such as notifications arriving while a command waits, are
        // ignored and do not advance the queue.
        if (currentCommand.address != address) {
            AppLogger.error("[$callFrom] Received command, not user execution: $address")
            return
        }
        AppLogger.info("[$callFrom] Handle gatt callback: $currentCommand, completed")
        currentCommand.apply {
            enableNotifyIfNeed(gatt)
            completed(status, bytes)
        }
        checkAndRunNextCommand(gatt, onComplete)
    }

    fun <CMD : BaseCommand> add(command: CMD) {
        val isAdded = this.queue.add(command)
        AppLogger.verbose(
            "Prepare command into queue (count ${queue.size}) -> " +
                    "status ${if (isAdded) "success" else "fail"}" +
                    " | current: $currentCommand"
        )
    }

    /**
     * Resetting currentCommand lets the next check start the head immediately instead of waiting
     * on the previous command's status.
     */
    fun clearQueue() {
        this.queue.clear()
        this.currentCommand = null
        AppLogger.debug("queue was cleared size: ${queue.size}")
    }

    fun checkAndRunNextCommand(
        gatt: BluetoothGatt,
        onComplete: ((currentCommand: BaseCommand?) -> Unit)? = null
    ) {
        // With nothing left, onComplete receives the last command, which after
        // onHandleGattCallback is the one just completed.
        if (queue.isEmpty()) {
            AppLogger.info("Queue is empty, ready for next push")
            onComplete?.invoke(currentCommand)
            return
        }
        // Waits when a current command has a null or in-progress status: for a null status,
        // status?.isInProgress() is null, and null != false is true.
        if (currentCommand != null && currentCommand?.status?.isInProgress() != false) {
            AppLogger.info(
                "Current command is in progress, wait co complete -> " +
                        currentCommand?.javaClass?.simpleName
            )
            return
        }
        currentCommand = queue.takeFirst()
        AppLogger.debug(
            "Try to run next command, queue size: ${queue.size} -> " +
                    currentCommand?.javaClass?.simpleName
        )
        currentCommand?.apply {
            // On a run failure, fires onServiceNotFound and clears it, so it fires again only
            // after being reassigned; then marks the command failed with no bytes and recurses to
            // the next.
            run(gatt) {
                AppLogger.warn("Command is fail, try to run next $it")
                if (it == CommandError.SERVICE_NOT_FOUND) {
                    this@CommandQueueManager.onServiceNotFound?.invoke()
                    this@CommandQueueManager.onServiceNotFound = null
                }

                currentCommand?.completed(false, null)
                checkAndRunNextCommand(gatt, onComplete)
            }
        }
    }

    /**
     * Callback for the mode read: sets the lowest bit of the mode,
     * then queues the mode write and a battery read
     */
    fun readModeCallback(): (ByteArray?, BaseCommand.Status) -> Unit = { buffer: ByteArray?, _: BaseCommand.Status ->
        buffer?.apply {
            // Hex digits are appended in array order, so the first byte becomes most significant:
            // [0x01, 0x02] gives "0x0102", which decodes to 258.
            val data = buildString {
                append("0x")
                val byteBuffer = ByteBuffer.wrap(this@apply).order(ByteOrder.LITTLE_ENDIAN)
                while (byteBuffer.hasRemaining()) {
                    append(String.format("%02x", byteBuffer.get()))
                }
            }
            AppLogger.info("Received buffer: $data")
            // An empty array yields "0x", which Long.decode rejects with NumberFormatException.
            val mode = java.lang.Long.decode(data)
            AppLogger.info("Read mode after connection: $mode")

            /**
             * Write back the mode with its lowest bit set to 1
             */
            val newState = (mode).or(0x01)
            // toByte keeps only the low eight bits, so 258 or 1 is 259 and is written as 0x03.
            val writeAction = BaseCommand.Action.Write(byteArrayOf(newState.toByte()))
            // Both are appended at the tail, behind whatever is still queued, for example
            // ReadStatusCommand and ReadFirmwareCommand in the connect sequence.
            add(SetupDeviceModeCommand(writeAction))
            add(ReadBatteryCommand())
        }
    }

    /**
     * Discards anything pending and refills the queue; nothing runs until onServiceReady or push
     * calls checkAndRunNextCommand.
     */
    fun prepareConnectQueue() {
        clearQueue()
        add(SetupLoggerStepsNotifyCommand())
        add(SetupBatteryNotifyCommand())
        add(SetupTimeCommand())
        add(SetupStepsNotifyCommand())
        add(SetupStatusNotifyCommand())
        add(ReadModeCommand(readModeCallback()))
        add(ReadStatusCommand())
        add(ReadFirmwareCommand())
    }

    fun <CMD : BaseCommand> push(
        command: CMD,
        gatt: BluetoothGatt,
        onComplete: ((currentCommand: BaseCommand?) -> Unit)? = null
    ) {
        add(command)
        AppLogger.info("Add command for next execution ${DeviceCharsAddress.nameOf(command.address)}")
        // When not ready, the command waits for onServiceReady, and the onComplete passed here is
        // never called.
        if (isServiceReady) {
            checkAndRunNextCommand(gatt, onComplete)
        } else {
            AppLogger.info("Service is not ready, just add to queue")
        }
    }
}
