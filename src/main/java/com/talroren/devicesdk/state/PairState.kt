/*
 * Closed set of pairing states: InProgress and Disconnected carry a place, and LowBattery carries
 * a level annotated to lie between 0 and 1.
 */
package com.talroren.devicesdk.state

import androidx.annotation.FloatRange

sealed class PairState {

    object Empty : PairState()

    data class InProgress(val place: String) : PairState()

    data class Disconnected(val place: String) : PairState()

    object BluetoothDisabled : PairState()

    object Connected : PairState()

    data class LowBattery(
        @FloatRange(from = 0.0, to = 1.0)
        val level: Float
    ) : PairState()

    fun isConnected(): Boolean = this == Connected

    /**
     * This is a type check, so it matches whatever the place value is.
     */
    fun isDisconnected(): Boolean = this is Disconnected
}
