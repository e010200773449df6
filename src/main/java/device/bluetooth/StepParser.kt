package device.bluetooth

import androidx.recyclerview.R.attr
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.Step
import com.tbuonomo.viewpagerdotsindicator.R.id
import k.a.a_2
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

object StepParser {
    val placeholder: StepParser? = null

    val stepFlow = MutableSharedFlow<Step>()
    val batteryFlow = MutableSharedFlow<BatteryPackage>()
    val weightFlow = MutableSharedFlow<Float>()
    val timestampFlow = MutableSharedFlow<Long>()

    /**
     * The buffer must hold at least 6 bytes; indices 4 and 5 are read, so a shorter array throws.
     */
    suspend fun receiveStep(isLog: Boolean, buffer: ByteArray) {
        a_2.a(
            "(STEP) Receive weight data (${hashCode()}): ${buffer.contentToString()} " +
                    "| ${if (isLog) "from logger" else "from realtime"}"
        )

        val currentTime = Calendar.getInstance()
        val currentTimestamp = attr.z0(currentTime)

        // The first four bytes are the candidate timestamp.
        val bytes = id.q1(buffer.copyOfRange(0, 4))
        val stringHex = buildString {
            append("0x")
            // Bytes are printed as hex in order; the little-endian setting has no effect on
            // single-byte reads.
            val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            while (byteBuffer.hasRemaining()) {
                append(String.format("%02x", byteBuffer.get()))
            }
        }
        a_2.a("Received buffer: $stringHex")

        // Eight hex digits always fit in a Long, so the decode cannot overflow; for example,
        // 0x0000003c decodes to 60.
        val parsedTimestamp = java.lang.Long.decode(stringHex)
        // Bytes are signed, so step values above 127 read as negative.
        val rightStep = buffer[5].toFloat()
        val leftStep = buffer[4].toFloat()
        // A zero timestamp falls back to the phone's clock.
        val timestamp = (if (parsedTimestamp <= 0) currentTimestamp else parsedTimestamp)

        val step = Step(timestamp, rightStep, leftStep, isLog)

        a_2.d(
            "Make a step [$currentTimestamp == $parsedTimestamp: result $timestamp]: $step"
        )

        // Only samples whose right and left values sum to more than 4 are emitted; for example, 3
        // and 2 pass but 2 and 2 are dropped.
        if (rightStep + leftStep > 4) stepFlow.emit(step)
        else a_2.f("It is not correct step")
    }

    fun parseFirmwareVersion(
        from: ByteArray,
        callback: ((version: Long, isValid: Boolean) -> Unit)? = null,
    ) {
        // Buffers shorter than 4 bytes report -1 as invalid.
        if (from.size < 4) {
            callback?.invoke(-1, false)
            return
        }

        // The first byte is skipped and the remaining decimal byte values are joined; for example,
        // bytes 1, 2 and 3 after it give 123. Negative bytes insert a '-', so the text no longer
        // parses as a number and the result is null.
        val firmwareBytes = from.drop(1).joinToString("").toLongOrNull()
        a_2.d("Firmware version: $firmwareBytes")

        if (firmwareBytes == null) callback?.invoke(-1, false)
        else {
            callback?.invoke(firmwareBytes, firmwareBytes > -1)
            // tryEmit may drop the version when no collector is waiting.
            timestampFlow.tryEmit(firmwareBytes)
        }
    }
}
