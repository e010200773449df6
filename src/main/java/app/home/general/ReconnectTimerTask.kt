/*
 * On each run, which happens on the owning Timer's thread, it fetches the device SDK singleton,
 * calls hotfixAdapterCache, and then passes the view model's deviceConnector, two false flags,
 * StartTimerReconnectCallback and 3 to R.string.X.
 */
package app.home.general

import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.patient.presentation.home.general.GeneralViewModel
import com.talroren.patient.presentation.home.general.StartTimerReconnectCallback
import com.raldavo.core.R
import java.util.TimerTask

class ReconnectTimerTask(private val viewModel: GeneralViewModel) : TimerTask() {
  override fun run() {
    val sdk = CBMDeviceSDK.getInstance()
    sdk.hotfixAdapterCache()
    // Mask 3: both flags fall back to their defaults
    R.string.X(viewModel.deviceConnector, false, false, StartTimerReconnectCallback, 3)
  }
}
