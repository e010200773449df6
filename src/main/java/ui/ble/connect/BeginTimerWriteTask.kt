/*
 * Handles a program write that outlasted its timer. With justFinish set, it refreshes the SDK
 * connection and runs beginTimerWriteFinish on the main dispatcher. Otherwise it drops the
 * connection, then either reconnects or hands off to giveUpWrite on the IO dispatcher.
 */
package ui.ble.connect

import androidx.lifecycle.viewModelScope
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.patient.presentation.ble_flow.connect.DeviceConnectViewModel
import app.logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.TimerTask

/**
 * Timer task run when writing the program to the device has not finished in time
 */
class BeginTimerWriteTask(
    private val justFinish: Boolean,
    private val viewModel: DeviceConnectViewModel,
    private val writeAction: () -> Unit
) : TimerTask() {
    
    override fun run() {
        if (justFinish) {
            // just call finish, can't write correctly
            AppLogger.e("Just call finish, can't write correctly")
            CBMDeviceSDK.getInstance().refreshConnection()
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                beginTimerWriteFinish(writeAction)
            }
        } else {
            CBMDeviceSDK.getInstance().dropConnection("Repeat write program call beginTimerWrite")
            // At 0 or 1 connect attempts it sets progress to 85 and reconnects; at 2 or more it
            // sets progress to 87 and gives up.
            if (viewModel.connectAttempts < 2) {
                viewModel.updateProgress(85)
                
                // reconnect
                viewModel.connectDeviceAndLoadProgram(writeAction)
            } else {
                viewModel.updateProgress(87)
                
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    giveUpWrite(viewModel, writeAction)
                }
            }
            // Only this branch cancels and clears the write timer; the justFinish branch leaves it
            // as is.
            viewModel.writeTimer?.cancel()
            viewModel.writeTimer = null
        }
    }
}
