/*
 * Completion handler that logs the end of a program write and resumes the waiting coroutine with
 * true, whatever status or bytes arrive.
 */
package com.talroren.devicesdk.manager

import app.logging.AppLogger
import com.talroren.devicesdk.command.BaseCommand
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class WriteProgramOnComplete(private val continuation: Continuation<Boolean>) :
    (ByteArray?, BaseCommand.Status) -> Unit {

    override fun invoke(bytes: ByteArray?, status: BaseCommand.Status) {
        AppLogger.info("Finish command of write program")
        continuation.resume(true)
    }
}
