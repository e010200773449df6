/*
 * Models a single GATT read or write on one characteristic of a fixed service, or on that
 * characteristic's first descriptor. Subclasses supply the UUID, action, target type, notify flag
 * and callback. run marks the command WAITING, pauses for delayRunMs, then resolves the service
 * and target. It then issues the platform read or write. Lookup failures go to onHandleNext as a
 * CommandError, and thrown exceptions end the command as FAIL. Otherwise run leaves the command
 * WAITING until completed is called, which stores the value, sets COMPLETED or FAIL and invokes
 * onComplete. enableNotifyIfNeed is a separate step that only acts for descriptor commands.
 */
package com.talroren.devicesdk.command

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService

import com.talroren.devicesdk.manager.constant.CommandError
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress

import app.logging.AppLogger

import java.util.UUID

abstract class BaseCommand {
    /**
     * Chooses whether run targets the characteristic at address itself or the first descriptor of
     * that characteristic.
     */
    enum class Type {
        CHARACTERISTIC,
        DESCRIPTOR
    }

    sealed class Action() {
        class Write(val data: ByteArray) : Action()
        object Read : Action()
    }

    /**
     * A command starts READY, becomes WAITING when run begins, and ends as COMPLETED or FAIL
     * through completed.
     */
    enum class Status {
        READY,
        WAITING,
        FAIL,
        COMPLETED;

        fun isSuccess() = this == COMPLETED

        fun isInProgress() = this == WAITING
    }

    /**
     * Volatile, so a value stored by completed on one thread is visible to readers on other
     * threads.
     */
    @Volatile
    var currentValue: ByteArray? = null

    abstract val address: UUID

    /**
     * Hook applied only to descriptor writes; characteristic writes send action.data unchanged.
     */
    open fun prepareWriteData(data: ByteArray): ByteArray {
        return data
    }

    abstract val action: BaseCommand.Action

    abstract val type: Type

    /**
     * Passed to setCharacteristicNotification, where true enables and false disables local
     * notifications.
     */
    abstract val isNeedEnableNotifyOption: Boolean

    abstract val onComplete: ((ByteArray?, Status) -> Unit)?

    fun completed(success: Boolean, value: ByteArray?) {
        // The value is stored and the status set before the callback runs; the log line comes
        // last, so it is skipped if the callback throws.
        currentValue = value
        status = if (success) Status.COMPLETED else Status.FAIL
        onComplete?.invoke(value, status)
        AppLogger.logDebug("Complete command ${this} -> $status -> hasCallback ${onComplete != null} --> hasValue ${value != null}")
    }

    fun waiting() {
        status = Status.WAITING
    }

    var status: Status = Status.READY
        set(value) {
            field = value
            AppLogger.logInfo("Change status: $value for $this")
        }

    /**
     * Time in milliseconds that run blocks the calling thread before issuing the operation; 0
     * means no pause.
     */
    var delayRunMs: Long = 0

    fun run(
        gatt: BluetoothGatt,
        onHandleNext: (CommandError) -> Unit,
    ) {
        AppLogger.logInfo("Run command: ${this}")
        try {
            val actionType = action
            // WAITING is set before the pause, so isInProgress is already true during the delay.
            waiting()
            Thread.sleep(delayRunMs)
            when (type) {
                Type.CHARACTERISTIC -> {
                    gatt.handleCharacteristicAction(
                        action = actionType,
                        onError = onHandleNext
                    )
                }

                Type.DESCRIPTOR -> {
                    gatt.handleDescriptorAction(
                        action = actionType,
                        onError = onHandleNext
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including an interrupted sleep, ends the command as FAIL with a null
            // value; onHandleNext is not called on this path.
            AppLogger.logError(e)
            completed(false, null)
        }
    }

    fun enableNotifyIfNeed(gatt: BluetoothGatt) {
        // Characteristic commands return here, so notifications are only set up for descriptor
        // commands.
        if (type !== Type.DESCRIPTOR) return
        try {
            fetchCharacteristic(gatt)?.let { fetchCharacteristic ->
                val isSuccess = gatt.setCharacteristicNotification(
                    fetchCharacteristic,
                    isNeedEnableNotifyOption
                )
                AppLogger.logInfo(
                    "Setup notify broadcast enabled: ${if (isSuccess) "SUCCESS" else "FAIL"} for -> ${DeviceCharsAddress.nameOf(address)}"
                )
            } ?: AppLogger.logWarning("Can't enable notify, without chars [${DeviceCharsAddress.nameOf(address)}]")
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    fun fetchCharacteristic(gatt: BluetoothGatt): BluetoothGattCharacteristic? {
        // Returns null when the service is still missing after the retry, or when the service has
        // no characteristic with this address.
        val service = gatt.obtainService()
        return if (service == null) {
            AppLogger.logVerbose("$this -> can't execute without service")
            null
        } else {
            service.getCharacteristic(address)
        }
    }

    private fun BluetoothGatt.handleCharacteristicAction(
        action: BaseCommand.Action, onError: (CommandError) -> Unit
    ) {
        val characteristic = fetchCharacteristic(this)
        if (characteristic == null) {
            // The service is looked up again to choose the error. When it is absent, each lookup
            // sleeps 300 ms, so about 600 ms pass before SERVICE_NOT_FOUND.
            if (obtainService() != null) {
                AppLogger.logWarning("Can't find characteristics into service")
                onError(CommandError.CHARACTERISTICS_NOT_FOUND)
            } else {
                AppLogger.logWarning("Can't handle characters action")
                onError(CommandError.SERVICE_NOT_FOUND)
            }

            return
        }
        val isProcessed = when (action) {
            is BaseCommand.Action.Read -> {
                readCharacteristic(characteristic)
            }

            is BaseCommand.Action.Write -> {
                // The payload is stored on the characteristic object, because this form of
                // writeCharacteristic sends the characteristic's current value.
                characteristic.value = action.data
                writeCharacteristic(characteristic)
            }
        }
        // The boolean from the platform call is only logged; a rejected read or write is not
        // reported through onError.
        AppLogger.logInfo("[Chars] Try to ${action.javaClass.simpleName} chars(${DeviceCharsAddress.nameOf(address)}): $isProcessed")
    }

    private fun BluetoothGatt.handleDescriptorAction(
        action: Action, onError: (CommandError) -> Unit
    ) {
        val characteristic = fetchCharacteristic(this)
        // Only the first descriptor is used. A characteristic with no descriptors is handled the
        // same way as a missing characteristic.
        val descriptor: BluetoothGattDescriptor? = characteristic?.descriptors?.firstOrNull()
        if (descriptor == null) {
            if (obtainService() != null) {
                AppLogger.logWarning("Can't find characters [${DeviceCharsAddress.nameOf(characteristic?.uuid)}]")
                // CHARACTERISTICS_NOT_FOUND covers both a missing characteristic and a missing
                // descriptor.
                onError(CommandError.CHARACTERISTICS_NOT_FOUND)
            } else {
                AppLogger.logWarning("Can't handle characters [${DeviceCharsAddress.nameOf(characteristic?.uuid)}]")
                onError(CommandError.SERVICE_NOT_FOUND)
            }
            return
        }
        val isProcessed = when (action) {
            is Action.Read -> {
                readDescriptor(descriptor)
            }

            is Action.Write -> {
                // Lets a subclass transform the payload before it is sent.
                descriptor.value = prepareWriteData(action.data)
                writeDescriptor(descriptor)
            }
        }
        AppLogger.logInfo("[Descr] Try to ${action.toString()} descriptor(${DeviceCharsAddress.nameOf(address)}): $isProcessed")
    }

    // Looks the service up once more after a short pause when it is missing
    private fun BluetoothGatt.obtainService() = try {
        var fetchService: BluetoothGattService? = getService(DeviceCharsAddress.serviceAddress)
        if (fetchService == null) {
            AppLogger.logWarning("Service is null, has services: ${services.map { it.uuid }}")
            Thread.sleep(300)
            fetchService = getService(DeviceCharsAddress.serviceAddress)
            AppLogger.logDebug("[GET AGAIN] Service was NULL, has services: ${fetchService?.uuid}")
        }
        fetchService
    } catch (e: Exception) {
        // Lookup exceptions yield null, so callers handle them the same way as a missing service.
        AppLogger.logError(e)
        null
    }

    override fun toString(): String {
        // Used by the log lines, and includes status, so the text changes as the command
        // progresses.
        return this.javaClass.simpleName + "(address=$address, action=${action.javaClass.simpleName}, type=$type, status=$status)"
    }

    /**
     * Compares address, action, type, notify flag and status. Two otherwise identical commands
     * stop being equal once their statuses differ. Write actions compare by instance, because
     * Write does not override equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseCommand

        if (address != other.address) return false
        if (action != other.action) return false
        if (type != other.type) return false
        if (isNeedEnableNotifyOption != other.isNeedEnableNotifyOption) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Built from the same fields as equals, so it changes whenever status changes.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isNeedEnableNotifyOption.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
