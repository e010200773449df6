package ui.ble.flow.search

import app.base.ViewStateBase
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.patient.R

/**
 * The defaults describe the first search screen: the search title, no devices, and no button or
 * empty message.
 */
data class FindConnectDeviceViewState(
    var titleResId: Int = R.string.title_search_device, // Title can be different
    var devices: MutableList<SmartDevice> = arrayListOf(), // The list of available devices
    var isShowConnectButton: Boolean = false, // Connect button visibility
    var isShowEmpty: Boolean = false // Local flag - means no device found
) : ViewStateBase()
