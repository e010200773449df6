/*
 * Turns adapter state-change broadcasts into Boolean emissions on _stateFlow: true when the
 * adapter reaches STATE_ON, false at STATE_OFF.
 */
package device.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber
import kotlinx.coroutines.flow.MutableSharedFlow

class BluetoothStateMonitor {
    /**
     * One slot of extra buffer lets tryEmit from the non-suspending onReceive succeed while a
     * collector is briefly behind; with no collectors the value is not kept.
     */
    val _stateFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let { action ->
                if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
                    Timber.d("enabled: ${state == BluetoothAdapter.STATE_ON}")

                    // Transitional states such as turning on or turning off emit nothing, and
                    // neither does a missing extra, which reads as Int.MIN_VALUE.
                    when (state) {
                        BluetoothAdapter.STATE_ON -> _stateFlow.tryEmit(true)
                        BluetoothAdapter.STATE_OFF -> {
                            _stateFlow.tryEmit(false)
                        }
                        else -> {}
                    }
                } else Timber.i("Another action: $action")
            }
        }
    }
}
