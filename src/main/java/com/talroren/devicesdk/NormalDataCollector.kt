/*
 * Forwards each incoming byte array to receiveStep with the flag false, while
 * SecondaryDataCollector passes true.
 */
package com.talroren.devicesdk

import kotlinx.coroutines.flow.FlowCollector

class NormalDataCollector(
    private val sdk: CBMDeviceSDK
) : FlowCollector<ByteArray> {

    override suspend fun emit(value: ByteArray) {
        sdk.dataParserManager.receiveStep(false, value)
    }
}
