/*
 * Decodes raw device byte packets into steps and firmware numbers and publishes them on shared
 * flows. receiveStep builds a Step from a four-byte timestamp and two step bytes and emits it on
 * stepFlow. parseFirmwareVersion reports a number through an optional callback and also emits it
 * on timestampFlow.
 */
package device.bluetooth

import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.Step
import com.talroren.devicesdk.util.deviceSeconds
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import timber.log.Timber

object StepParser {
    val placeholder: StepParser? = null

    val stepFlow = MutableSharedFlow<Step>()
    val batteryFlow = MutableSharedFlow<BatteryPackage>()
    val weightFlow = MutableSharedFlow<Float>()
    val timestampFlow = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    suspend fun receiveStep(isLog: Boolean, buffer: ByteArray) {
        Timber.d(
            "(STEP) Receive weight data (${hashCode()}): ${buffer.contentToString()} " +
                    "| ${if (isLog) "from logger" else "from realtime"}"
        )

        val currentTime = Calendar.getInstance()
        val currentTimestamp = deviceSeconds(currentTime.timeInMillis)

        // The buffer needs at least six bytes, or this call and the reads below throw. Bytes 0..3
        // are reversed and printed as two hex digits each, so hex 10 20 30 40 gives "0x40302010";
        // the value always stays within 0..0xFFFFFFFF.
        val bytes = buffer.copyOfRange(0, 4).reversedArray()
        val stringHex = buildString {
            append("0x")
            val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            while (byteBuffer.hasRemaining()) {
                append(String.format("%02x", byteBuffer.get()))
            }
        }
        Timber.d("Received buffer: $stringHex")

        val parsedTimestamp = java.lang.Long.decode(stringHex)
        val rightStep = buffer[5].toFloat()
        val leftStep = buffer[4].toFloat()
        // Since parsedTimestamp is never negative, the current time replaces it only when those
        // four bytes are all zero.
        val timestamp = (if (parsedTimestamp <= 0) currentTimestamp else parsedTimestamp)

        val step = Step(timestamp, leftStep, rightStep, isLog)

        Timber.i(
            "Make a step [$currentTimestamp == $parsedTimestamp: result $timestamp]: $step"
        )

        // The step counts are signed bytes: left 3 and right 2 sum to 5 and are emitted, while 2
        // and 2 are rejected.
        if (rightStep + leftStep > 4) stepFlow.emit(step)
        else Timber.w("It is not correct step")
    }

    fun parseFirmwareVersion(
        from: ByteArray,
        callback: ((version: Long, isValid: Boolean) -> Unit)? = null,
    ) {
        if (from.size < 4) {
            callback?.invoke(-1, false)
            return
        }

        // Drops byte 0 and joins the remaining bytes as signed decimals, so 0,1,2,3 gives 123. A
        // negative byte after byte 1 breaks parsing and yields (-1, false).
        val firmwareBytes = from.drop(1).joinToString("").toLongOrNull()
        Timber.i("Firmware version: $firmwareBytes")

        if (firmwareBytes == null) callback?.invoke(-1, false)
        else {
            callback?.invoke(firmwareBytes, firmwareBytes > -1)
                timestampFlow.tryEmit(firmwareBytes)
        }
    }
}
