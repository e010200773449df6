/*
 * By default this descriptor command writes BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE at
 * the stepLoggerNotifier address, with isNeedEnableNotifyOption true; every parameter can be
 * overridden, and onComplete gets the resulting bytes and status.
 */
package com.talroren.devicesdk.command.user

import android.bluetooth.BluetoothGattDescriptor
import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class SetupLoggerStepsNotifyCommand(
    override val address: UUID = DeviceCharsAddress.stepLoggerNotifier,
    override val action: Action = Action.Write(data = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE),
    override val type: Type = Type.DESCRIPTOR,
    override val isNeedEnableNotifyOption: Boolean = true,
    override val onComplete: ((ByteArray?, BaseCommand.Status) -> Unit)? = null
) : BaseCommand()
