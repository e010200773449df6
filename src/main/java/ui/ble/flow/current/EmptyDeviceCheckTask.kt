/*
 * Runs as a timer task. If the view model has a view state and its available-device list is empty,
 * it sets isShowEmpty and posts the same state object back. It posts rather than sets the value
 * because TimerTask runs on the timer's own thread.
 */
package ui.ble.flow.current

import com.talroren.patient.presentation.ble_flow.current.DevicePairStateViewModel
import app.logging.AppLogger
import java.util.TimerTask

class EmptyDeviceCheckTask(private val viewModel: DevicePairStateViewModel) : TimerTask() {

    override fun run() {
        AppLogger.d("Timer of check empty handled")
        val viewState = viewModel.viewState.value ?: return
        if (viewState.availableDevices.isEmpty()) {
            viewState.isShowEmpty = true
            viewModel.viewState.postValue(viewState)
        }
    }
}
