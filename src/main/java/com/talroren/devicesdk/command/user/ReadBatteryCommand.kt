/*
 * Reads the batteryNotifier characteristic once; its address is the same one that
 * SetupBatteryNotifyCommand writes its notification descriptor on.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class ReadBatteryCommand(
    override val address: UUID = DeviceCharsAddress.batteryNotifier,
    override val action: Action = Action.Read,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
    override val onComplete: ((ByteArray?, Status) -> Unit)? = null
) : BaseCommand()
