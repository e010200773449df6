/*
 * Adapts a no-argument callback to the command completion signature, discarding both the returned
 * bytes and status.
 */
package com.talroren.devicesdk.manager

import com.talroren.devicesdk.command.BaseCommand

internal class EnabledIndicatorOnComplete1(private val onComplete: () -> Unit) : (ByteArray?, BaseCommand.Status) -> Unit {
    override fun invoke(bytes: ByteArray?, status: BaseCommand.Status) {
        onComplete.invoke()
    }
}
