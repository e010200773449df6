/*
 * Filters Bluetooth LE scan results and publishes accepted devices as SmartDevice values into
 * state flows. Each single result from scanCallback goes to handleDevice in Realtime mode, while
 * batch results are only logged. handleDevice drops devices without a name, asks
 * deviceValidator.isCbmDevice with validationFlag, and writes accepted devices into the flow
 * picked by the current logTag. The manager, adapter and LE scanner are looked up once from the
 * Application context at construction, and each may be null.
 */
package device.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import androidx.core.content.ContextCompat
import com.talroren.devicesdk.manager.util.CrutchDeviceValidator
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.devicesdk.state.PairState
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class BluetoothScanner(
    context: Application,
    val pairState: (PairState) -> Unit,
) {

    val deviceValidator = CrutchDeviceValidator()
    var scanning = false

    var validationFlag = false

    var bluetoothManager: BluetoothManager? =
        ContextCompat.getSystemService(context, BluetoothManager::class.java)
    var bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter

    var leScanner: BluetoothLeScanner? = bluetoothManager?.adapter?.bluetoothLeScanner

    val deviceFlows = mutableMapOf<String, MutableStateFlow<SmartDevice?>>()

    /**
     * Returns the flow stored under the current logTag and creates an empty one the first time
     * that tag is seen. Calls made with the same tag share one instance, so logTag must be set
     * before collecting from or publishing to the flow.
     */
    fun deviceFlow(): MutableStateFlow<SmartDevice?> {
        if (deviceFlows.containsKey(logTag).not()) deviceFlows[logTag] = MutableStateFlow(null)

        return deviceFlows[logTag]!!
    }

    var logTag: String = ""

    val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)

            Timber.d("results: ${results?.map { it.device.name }?.toTypedArray()?.contentToString()}")
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            val device = result?.device

            handleDevice(ScanMode.Realtime, device)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Timber.e("onScanFail: %d", errorCode)
        }
    }

    fun stopScan() {
        Timber.d("stop scan of bluetooth devices")

        // scanning is cleared only after stopScan returns; if the call throws, the exception is
        // logged and scanning keeps its old value. A null leScanner skips the call but still
        // clears the flag.
        try {
            leScanner?.stopScan(scanCallback)
            scanning = false
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun handleDevice(mode: ScanMode, device: BluetoothDevice?) {
        device ?: return

        if (device.name == null || device.name.isEmpty()) {
            Timber.e(
                "[$logTag] Device not have a name for check it: ${device.address} " +
                        "-> ${device.name}"
            )
            return
        }

        if (deviceValidator.isCbmDevice(device.name, validationFlag)) {
            Timber.i("[${mode.label}] Device is found: ${device.name} -> ${device.address}")
            deviceFlow().value = SmartDevice(device)
        } else Timber.d("[$logTag] Is not a CBM device: ${device.name} -> ${device.address}")
    }

    sealed class ScanMode(val label: String) {
        object Realtime : ScanMode("Realtime")
        object Bounded : ScanMode("Bounded")
    }
}
