/*
 * Passed to the view-state update after a device is chosen, and shows the reconnect button once
 * the view model has a selected device.
 */
package com.talroren.patient.presentation.ble_flow.current

import ui.ble.flow.current.DevicePairStateViewState

internal class ChooseDeviceUpdate(
    private val viewModel: DevicePairStateViewModel
) : (DevicePairStateViewState) -> Unit {
    override operator fun invoke(update: DevicePairStateViewState) {
        update.isShowReconnectButton = viewModel.selectedDevice != null
    }
}
