/*
 * Turns a byte array into a Long: each byte, first to last, becomes two hex digits after 0x, and
 * the text is logged and then decoded.
 */
package app.codec

import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.logging.AppLogger

object HexLongDecoder {
    fun readHexLong(array: ByteArray): Long {
        val builder = StringBuilder()
        builder.append("0x")
        val wrap = ByteBuffer.wrap(array)
        wrap.order(ByteOrder.LITTLE_ENDIAN)
        while (wrap.hasRemaining()) {
            val hex = String.format("%02x", wrap.get())
            builder.append(hex)
        }

        AppLogger.d("Received buffer: $builder")

        // Example: bytes 01 ff give "0x01ff", which decodes to 511. An empty array, or a value
        // above Long.MAX_VALUE, throws NumberFormatException.
        return java.lang.Long.decode(builder.toString())
    }
}
