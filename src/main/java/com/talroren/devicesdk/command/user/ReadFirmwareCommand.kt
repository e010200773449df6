/*
 * Reads the pinFirmwareVersion characteristic without enabling notifications; because onComplete
 * defaults to null, no result callback is attached unless a caller passes one.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class ReadFirmwareCommand(
    override val address: UUID = DeviceCharsAddress.pinFirmwareVersion,
    override val action: Action = Action.Read,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
    override val onComplete: ((ByteArray?, Status) -> Unit)? = null
) : BaseCommand()
