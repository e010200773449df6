/*
 * Resumes a suspended caller with the command's status once the command completes, ignoring any
 * returned bytes.
 */
package com.talroren.devicesdk.manager

import com.talroren.devicesdk.command.BaseCommand
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SetupDfuRightCallback(private val continuation: Continuation<BaseCommand.Status>) :
    (ByteArray?, BaseCommand.Status) -> Unit {
    override fun invoke(bytes: ByteArray?, status: BaseCommand.Status) {
        continuation.resume(status)
    }
}
