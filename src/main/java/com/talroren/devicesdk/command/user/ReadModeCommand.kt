/*
 * Reads the pinMode characteristic; onComplete is the first, required parameter, and
 * prepareConnectQueue passes readModeCallback there.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class ReadModeCommand(
    override val onComplete: ((ByteArray?, Status) -> Unit)?,
    override val address: UUID = DeviceCharsAddress.pinMode,
    override val action: Action = Action.Read,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
) : BaseCommand()
