/*
 * Turns each raw battery frame into a BatteryPackage with left and right parts and emits it on the
 * parser manager's batteryFlow, logging the bytes first.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.PartBattery
import com.talroren.devicesdk.model.util.BatteryDirection
import app.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

class BatteryDataCollector(
    private val sdk: CBMDeviceSDK
) : FlowCollector<ByteArray> {

    override suspend fun emit(value: ByteArray) {
        sdk.dataParserManager.apply {
            AppLogger.info("Receive battery data: " + value.contentToString())
            // Byte 0 is the left level and byte 1 the right. A frame shorter than two bytes
            // throws, and toInt keeps the sign, so 0xC8 gives -56.
            batteryFlow.emit(BatteryPackage(
                PartBattery(BatteryDirection.LEFT, value[0].toInt()),
                PartBattery(BatteryDirection.RIGHT, value[1].toInt())
            ))
        }
    }
}
