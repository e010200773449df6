/*
 * Produces the default time payload: the low 32 bits of deviceSeconds for the current time, least
 * significant byte first, logging hex and decimal forms along the way.
 */
package com.talroren.devicesdk.command.user

import app.logging.AppLogger
import com.talroren.devicesdk.util.deviceSeconds
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

fun currentTimestampByteArray(): ByteArray {
    val timestamp = deviceSeconds(Calendar.getInstance().timeInMillis)
    val buffer = ByteBuffer.allocate(java.lang.Long.BYTES).apply {
        // The buffer is still big-endian when putLong runs; the later order() call does not
        // reorder bytes already written.
        putLong(timestamp)
    }.order(ByteOrder.LITTLE_ENDIAN).array()
    // last four bytes of the big-endian timestamp
    val bytes = buffer.copyOfRange(4, 8)
    val stringBuilder = StringBuilder("0x")
    ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).apply {
        while (hasRemaining()) {
            val st = String.format("%02x", get())
            stringBuilder.append(st)
        }
    }
    AppLogger.log("Received buffer: $stringBuilder")
    val longByString = java.lang.Long.decode(stringBuilder.toString()).toLong()

    val strHex = StringBuilder("0x")
    bytes.forEach {
        val st = String.format("%02x", it)
        strHex.append(st)
    }
    AppLogger.log("timestamp: $timestamp -> hex $strHex -> ${bytes.contentToString()} -> $longByString")
    // For example, timestamp 0x12345678 gives bytes 12 34 56 78, which are returned as 78 56 34
    // 12; any bits above 32 are dropped.
    return bytes.reversedArray()
}
