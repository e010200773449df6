/*
 * Sets the view state's connect-button flag from whether the view model currently holds a selected
 * device.
 */
package com.talroren.patient.presentation.ble_flow.search

import ui.ble.flow.search.FindConnectDeviceViewState

internal class ChooseDeviceUpdate(
    private val model: FindConnectDeviceViewModel
) : (FindConnectDeviceViewState) -> Unit {
    override fun invoke(viewState: FindConnectDeviceViewState) {
        viewState.isShowConnectButton = model.selectedDevice != null
    }
}
