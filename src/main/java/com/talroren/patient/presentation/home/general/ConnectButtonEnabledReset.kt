/*
 * Disables the connect button in a stats state; connectToDeviceRoutine applies it before each
 * connection attempt.
 */
package com.talroren.patient.presentation.home.general

import app.home.general.StatsViewState

object ConnectButtonEnabledReset : (StatsViewState) -> Unit {
    override fun invoke(p1: StatsViewState) {
        p1.isConnectButtonEnabled = false
    }
}
