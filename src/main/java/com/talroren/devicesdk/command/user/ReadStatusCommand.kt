/*
 * Reads the pinStatus characteristic with isNeedEnableNotifyOption set, which CommandQueueManager
 * acts on through enableNotifyIfNeed when the read's callback arrives.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class ReadStatusCommand(
    override val address: UUID = DeviceCharsAddress.pinStatus,
    override val action: Action = Action.Read,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = true,
    override val onComplete: ((ByteArray?, Status) -> Unit)? = null
) : BaseCommand()
