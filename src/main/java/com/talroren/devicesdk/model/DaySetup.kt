/*
 * Holds one day's minimum and maximum load weights, which ProgramSetup packs into bytes.
 */
package com.talroren.devicesdk.model

data class DaySetup(val minLoadWeight: Int,val maxLoadWeight: Int)
