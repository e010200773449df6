/*
 * A characteristic command with a caller-chosen action; its defaults, including the pinMode
 * address, match SetupDeviceModeCommand, so only the class type tells the two apart.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class SetupIndicatorsCommand(
    override val action: Action,
    override val address: UUID = DeviceCharsAddress.pinMode,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
    override val onComplete: ((ByteArray?, BaseCommand.Status) -> Unit)? = null
) : BaseCommand()
