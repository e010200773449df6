package com.talroren.devicesdk.model

import kotlin.math.roundToInt

data class Step(val timestamp: Long, val weightLeft: Float, val weightRight: Float, val fromLogger: Boolean) {
    /**
     * Rounds the summed weights to the nearest integer, so 10.3 and 20.4 give 31.
     */
    fun weightSum(): Int = (weightLeft + weightRight).roundToInt()
}
