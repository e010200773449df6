/*
 * Passes the callback true only when the given command status is COMPLETED.
 */
package com.talroren.devicesdk

import com.talroren.devicesdk.command.BaseCommand

private suspend fun switchToDfuModeSuccess(
    onComplete: suspend (Boolean) -> Unit,
    result: BaseCommand.Status,
) {
    onComplete(result.isSuccess())
}
