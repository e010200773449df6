/*
 * Mutable wait screen state: timer visibility and current tick, starting hidden at zero.
 */
package app.signup.waitconfirm

import app.base.ViewStateBase

data class WaitConfirmViewState(
    @JvmField var isDisplayTimer: Boolean = false,
    @JvmField var timerTick: Long = 0L
) : ViewStateBase()
