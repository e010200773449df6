/*
 * Turns an indicator reply into light and sound flags. The payload is rendered as hex text, parsed
 * to an integer and tested against bit masks before onLoad is called.
 */
package com.talroren.devicesdk.manager

import app.logging.AppLogger
import com.talroren.devicesdk.command.BaseCommand
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reports the device's two indicator flags (light, sound) to onLoad; status is ignored.
 */
internal class IndicatorsOnComplete(private val onLoad: (light: Boolean, sound: Boolean) -> Unit) :
    (ByteArray?, BaseCommand.Status) -> Unit {

    override fun invoke(bytes: ByteArray?, status: BaseCommand.Status) {
        if (bytes != null) {
            val stringBuilder = StringBuilder("0x")
            // Each byte is appended in array order as two hex digits. The little-endian setting
            // does not affect single-byte get calls, so [0x01, 0x02] gives 0x0102.
            val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            while (byteBuffer.hasRemaining()) {
                stringBuilder.append(String.format("%02x", byteBuffer.get()))
            }
            AppLogger.info("Received buffer: $stringBuilder")

            // Long.decode reads the 0x prefix as hexadecimal. For example, the payload 0x18
            // becomes 24, which passes the first mask test.
            val decoded = java.lang.Long.decode(stringBuilder.toString()).toInt()
            AppLogger.debug("Read indicator: $decoded")

            // Bits 0x10 and 0x08 of the indicator select the sound and light indicators
            if (decoded and 0x18 == 0x18) {
                onLoad(true, true)
            } else if (decoded and 0x10 == 0x10) {
                onLoad(false, true)
            } else if (decoded and 0x08 == 0x08) {
                onLoad(true, false)
            } else if (decoded < 4) {
                // Values of 4 or more that have neither mask bit, such as 0x05, match no branch,
                // so onLoad is never called for them.
                onLoad(false, false)
            }
        } else {
            AppLogger.error("Bytes received is null")
        }
    }
}
