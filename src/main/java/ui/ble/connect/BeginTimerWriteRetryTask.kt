/*
 * Runs when a write timer fires and retries connecting and loading the program only while the view
 * model's stage is below 1. It increments stage, so later firings only log. Every firing cancels
 * and clears the view model's write timer.
 */
package ui.ble.connect

import com.talroren.patient.presentation.ble_flow.connect.DeviceConnectViewModel
import app.logging.AppLogger
import java.util.TimerTask

class BeginTimerWriteRetryTask(
    private val viewModel: DeviceConnectViewModel, private val retryAction: () -> Unit
) : TimerTask() {

    override fun run() {
        if (viewModel.stage < 1) {
            viewModel.connectDeviceAndLoadProgram(retryAction)
            viewModel.stage++
        } else {
            AppLogger.d("Second retry for write alarm notification")
        }
        viewModel.writeTimer?.cancel()
        viewModel.writeTimer = null
    }
}
