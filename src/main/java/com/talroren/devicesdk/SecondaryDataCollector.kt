/*
 * Forwards each incoming byte array to receiveStep with the flag true, unlike NormalDataCollector.
 */
package com.talroren.devicesdk

import kotlinx.coroutines.flow.FlowCollector

class SecondaryDataCollector(
    private val sdk: CBMDeviceSDK
) : FlowCollector<ByteArray> {

    override suspend fun emit(value: ByteArray) {
        sdk.dataParserManager.receiveStep(true, value)
    }
}
