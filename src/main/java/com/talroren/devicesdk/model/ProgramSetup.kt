/*
 * Packs per-day load limits into fixed 10-byte arrays, one for minimum and one for maximum
 * weights, with each day's value at its day index and unused slots left at zero.
 */
package com.talroren.devicesdk.model

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class ProgramSetup(val days: List<DaySetup>) {
    fun bottomLoadBytes(): ByteArray {
        val loadBuffer = ByteBuffer.allocate(10).apply {
            days.map { it.minLoadWeight }.forEachIndexed { index, i ->
                // Only the first 10 days fit into the buffer
                if (index < 10) {
                    // Only the low 8 bits survive the toShort and toByte conversions, so a weight
                    // of 300 is stored as 44.
                    put(index, i.toShort().toByte())
                }
            }
        }
        // Byte order does not change single-byte absolute puts, so the returned array holds the
        // same bytes either way.
        return loadBuffer.order(ByteOrder.LITTLE_ENDIAN).array()
    }

    fun topLoadBytes(): ByteArray {
        val loadBuffer = ByteBuffer.allocate(10).apply {
            days.map { it.maxLoadWeight }.forEachIndexed { index, i ->
                // Only the first 10 days fit into the buffer
                if (index < 10) {
                    put(index, i.toShort().toByte())
                }
            }
        }
        return loadBuffer.order(ByteOrder.LITTLE_ENDIAN).array()
    }
}
