package ui.ble.connect

import com.talroren.patient.presentation.ble_flow.connect.DeviceConnectViewModel

/** The write could not be confirmed: the connect flow ends as finished. */
fun beginTimerWriteFinish(writeAction: () -> Unit) = writeAction()

/** Writing failed on every reconnect: Bluetooth is restarted and the device searched and connected again. */
suspend fun giveUpWrite(viewModel: DeviceConnectViewModel, writeAction: () -> Unit) =
    viewModel.timerWriteSequence(writeAction)
