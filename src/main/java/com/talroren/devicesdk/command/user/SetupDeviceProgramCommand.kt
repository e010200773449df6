/*
 * A characteristic command with a caller-supplied action; unlike the other commands here, the
 * target UUID has no default and must always be passed.
 */
package com.talroren.devicesdk.command.user

import com.talroren.devicesdk.command.BaseCommand
import java.util.UUID

class SetupDeviceProgramCommand(
    override val action: Action,
    override val address: UUID,
    override val type: Type = Type.CHARACTERISTIC,
    override val isNeedEnableNotifyOption: Boolean = false,
    override val onComplete: ((ByteArray?, BaseCommand.Status) -> Unit)? = null
) : BaseCommand()
