/*
 * Turns on battery notifications by writing the standard ENABLE_NOTIFICATION_VALUE to a descriptor
 * at batteryNotifier, with isNeedEnableNotifyOption set for the queue's enableNotifyIfNeed step.
 */
package com.talroren.devicesdk.command.user

import android.bluetooth.BluetoothGattDescriptor
import com.talroren.devicesdk.command.BaseCommand
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress
import java.util.UUID

class SetupBatteryNotifyCommand(
    override val address: UUID = DeviceCharsAddress.batteryNotifier,
    override val action: Action = Action.Write(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE),
    override val type: Type = Type.DESCRIPTOR,
    override val isNeedEnableNotifyOption: Boolean = true,
    override val onComplete: ((ByteArray?, Status) -> Unit)? = null
) : BaseCommand()
