/*
 * A characteristic command that by default writes the current time payload to pinTime; Kotlin
 * evaluates currentTimestampByteArray() afresh for each instance that relies on the default
 * action.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class SetupTimeCommand(
    override val address: UUID = DeviceCharsAddress.pinTime,
    override val action: Action = Action.Write(data = currentTimestampByteArray()),
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
    override val onComplete: ((ByteArray?, BaseCommand.Status) -> Unit)? = null
) : BaseCommand()
