/*
 * A caller-chosen action runs against the pinMode characteristic by default, without enabling
 * notifications; onComplete receives the resulting bytes and status.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class SetupDeviceModeCommand(
    override val action: Action,
    override val address: UUID = DeviceCharsAddress.pinMode,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
    override val onComplete: ((ByteArray?, BaseCommand.Status) -> Unit)? = null
) : BaseCommand()
