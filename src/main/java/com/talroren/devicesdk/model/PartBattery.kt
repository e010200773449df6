/*
 * Holds one side's battery level, which is mutable; BatteryPackage shows negative levels as a
 * lightning sign.
 */
package com.talroren.devicesdk.model

import com.talroren.devicesdk.model.util.BatteryDirection

data class PartBattery(val direction: BatteryDirection, var level: Int)
