/*
 * Passes each byte array to parseFirmwareVersion with a null callback, so nothing is reported back
 * here.
 */
package com.talroren.devicesdk

import kotlinx.coroutines.flow.FlowCollector

class ParsedDataCollector(
    private val sdk: CBMDeviceSDK
) : FlowCollector<ByteArray> {

    override suspend fun emit(value: ByteArray) {
        sdk.dataParserManager.apply {
            parseFirmwareVersion(value, null)
        }
    }
}
