/*
 * Pairs the left and right part batteries and formats each side's level as display text.
 */
package com.talroren.devicesdk.model

import com.talroren.devicesdk.model.util.BatteryDirection

data class BatteryPackage(
    val left: PartBattery,
    val right: PartBattery
) {
    /**
     * A level of 80 gives "80%"; any negative level, such as -1, gives the lightning sign instead.
     */
    fun leftLevel(): CharSequence = if (left.level < 0) "⚡" else "${left.level}%"

    fun rightLevel(): CharSequence = if (right.level < 0) "⚡" else "${right.level}%"

    companion object {
        var EMPTY = BatteryPackage(
            PartBattery(BatteryDirection.LEFT, 50),
            PartBattery(BatteryDirection.RIGHT,50)
        )

    }
}
