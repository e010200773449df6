package ui.ble.flow.current

import app.base.ViewStateBase
import com.talroren.devicesdk.model.SmartDevice

/**
 * View state class
 * @param backgroundCurrentDeviceResId background of the current device within UI
 * @param iconCurrentDeviceResId device icon within UI
 * @param connectButtonLabelResId button title within UI
 */
data class DevicePairStateViewState(
    var currentDeviceName: String,
    val availableDevices: MutableList<SmartDevice>,
    var isShowDisconnectButton: Boolean, // Disconnect button state
    var backgroundCurrentDeviceResId: Int,
    var iconCurrentDeviceResId: Int,
    var connectButtonLabelResId: Int,
    var isShowReconnectButton: Boolean = false, // Reconnect button state
    var isShowEmpty: Boolean = false // Local flag - means no available devices within specific timeout
) : ViewStateBase()
