package com.talroren.patient.presentation.home.general

import android.bluetooth.BluetoothAdapter
import app.logging.AppLogger
import com.talroren.devicesdk.CBMDeviceSDK
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Disables the connect button first, then connects directly or after turning bluetooth on.
 */
internal suspend fun connectToDeviceRoutine(context: GeneralViewModel) {
    context.innerLiveData.update { ConnectButtonEnabledReset(this) }

    // connect right away when bluetooth is already enabled
    if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
        AppLogger.info("Bluetooth is enabled, be connect")
        CBMDeviceSDK.getInstance().connectToDevice(context.prefs.getUserSmartDevice())
    } else {
        // handle possible errors
        try {
            // turn bluetooth on from the main thread
            withContext(Dispatchers.Main) {
                enableBluetoothTask()
            }

            // Short wait after the enable request; errors are only logged and the connection is
            // still attempted.
            delay(400)
        } catch (e: java.lang.Exception) {
            AppLogger.error(e)
        }

        // call it only after the bluetooth is really turned on
        delay(1000)

        // connect
        CBMDeviceSDK.getInstance().connectToDevice(context.prefs.getUserSmartDevice())
    }
}
