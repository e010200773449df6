/*
 * Calls the suspending completion callback with false, reporting failure unconditionally.
 */
package com.talroren.devicesdk

private suspend fun switchToDfuModeFailure(
    onComplete: suspend (Boolean) -> Unit,
) {
    onComplete(false)
}
