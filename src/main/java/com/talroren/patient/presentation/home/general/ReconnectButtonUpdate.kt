/*
 * Enables the connect button in a stats state whenever the SDK's current connection state is
 * anything other than CONNECTED, and disables it otherwise.
 */
package com.talroren.patient.presentation.home.general

import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.state.DeviceConnectionState
import app.home.general.StatsViewState

object ReconnectButtonUpdate : (StatsViewState) -> Unit {
    override fun invoke(p1: StatsViewState) {
        p1.isConnectButtonEnabled = CBMDeviceSDK.getInstance().onDeviceConnectionState().value != DeviceConnectionState.CONNECTED
    }
}
