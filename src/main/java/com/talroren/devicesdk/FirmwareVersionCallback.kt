/*
 * Handles a firmware-version command reply by either reporting failure or passing the bytes to the
 * parser, which reports through onComplete.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.command.BaseCommand.Status
import kotlinx.coroutines.CoroutineScope

class FirmwareVersionCallback(
    private val scope: CoroutineScope,
    private val onComplete: (firmwareVersion: Long, connectionSuccess: Boolean) -> Unit,
    private val sdk: CBMDeviceSDK
):
    (ByteArray?, Status) -> Unit {
    override fun invoke(bytes: ByteArray?, status: Status) {
        // A null payload or a FAIL status both call onComplete(-1L, false) and skip parsing.
        if (bytes == null) {
            onComplete(-1L, false)
        } else if (status == Status.FAIL) {
            onComplete(-1L, false)
        } else {
            sdk.dataParserManager.parseFirmwareVersion(bytes, onComplete)
        }
    }
}
