/*
 * Drives a two-step Bluetooth firmware update in which the right device is updated first and its
 * completion starts the left one. beginUpgrade downloads the firmware for the current side and
 * resolves the target address. For the right side it then switches the devices to DFU mode and
 * scans for both DFU advertisers before startDfuService hands the zip to the Nordic DFU service.
 * The service reports back through progressListener, which maps events to view-state progress,
 * chains right to left on completion, and retries or aborts on error. The fields firmwareType,
 * downloadId, leftDevice and retryCount carry state between these calls, and failAndFinish is the
 * shared exit for failures, including network loss before both sides finish.
 */
package com.talroren.patient.presentation.dfu

import android.app.Application
import android.os.Build

import androidx.core.net.toUri

import androidx.activity.OnBackPressedCallback
import app.base.feedback.Feedback
import app.base.feedback.NavigationEvent
import app.core.base.network.NetworkManager
import app.repository.UserPreferences
import app.dfu.listeners.SetupDfuViewState

import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.networking.domain.model.Firmware
import com.talroren.networking.domain.model.constant.FirmwareType
import com.talroren.networking.domain.usecase.FirmwareUseCase
import com.talroren.patient.R
import com.talroren.patient.domain.service.SmartCrutchDFUService
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update

import app.logging.AppLogger

import java.math.BigInteger

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * View model of the update screen that is also its own coroutine scope, so each launch below runs
 * on the IO dispatcher under coroutineJob unless another dispatcher is given.
 */
@Suppress("SpellCheckingInspection")
class SetupDfuViewModel(
    private val app: Application,
    private val prefs: UserPreferences,
    private val firmwareManager: FirmwareUseCase,
    private val networkManager: NetworkManager,
) : CoreViewModel<SetupDfuViewState>(), CoroutineScope {

    /**
     * Current device search; it is cancelled before a new search starts, on a match, and in
     * onCleared.
     */
    private var searchJob: Job? = null

    /**
     * Handle returned when the DFU service starts; onCleared only reads whether it was aborted.
     */
    private var dfuController: DfuServiceController? = null
    /**
     * Left DFU advertiser found during the right-side run and reused as the target once the left
     * update begins; it stays null until then.
     */
    private var leftDevice: SmartDevice? = null
    /**
     * Back-press callback held by the screen during the update; failAndFinish removes it on the
     * main thread.
     */
    var dfuSession: OnBackPressedCallback? = null

    /**
     * Counts errors across both sides and is never reset, so the left side gets its one retry only
     * if no earlier error happened.
     */
    private var retryCount: Int = 0
    private var installAttempts: Int = 0
    /**
     * Set only after the left update completes; from then on a network loss no longer fails the
     * flow.
     */
    private var bothFinished: Boolean = false
    /**
     * A supervisor job, so a failing child coroutine doesn't cancel the others; cancelling it in
     * onCleared ends every coroutine of this scope.
     */
    private val coroutineJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineJob

    /**
     * Side being updated; the progress listener reads it to pick messages and to decide whether a
     * completion chains to the left side or ends the flow.
     */
    private var firmwareType: FirmwareType = FirmwareType.RIGHT
    /**
     * Holds -1 until the first beginUpgrade fetches it; the same id is then reused for the left
     * side and passed when marking each side complete.
     */
    private var downloadId: Long = -1
    private var networkJob: Job? = null

    /**
     * Declared after coroutineJob, so the scope exists before the network collector is launched.
     */
    init {
        viewState.value = SetupDfuViewState()
        handleNetworkStateChanged()
    }

    /**
     * Keeps a single collector of networkState by cancelling any earlier one first. Each emission
     * re-checks the connection through networkManager instead of reading the emitted value.
     */
    private fun handleNetworkStateChanged() {
        networkJob?.cancel()
        networkJob = launch {
            networkState.collect {
                AppLogger.d("Network state updated")
                // Losing the network before both installs have finished ends the whole DFU flow.
                if (!networkManager.isConnected() && !bothFinished) {
                    failAndFinish()
                }
            }
        }
    }

    /**
     * Stops the shared device search and unregisters the listener before cancelling the scope,
     * which ends the network collector and any pending search coroutines.
     */
    public override fun onCleared() {
        CBMDeviceSDK.getInstance().stopSearchDevices("searchForDFU")
        searchJob?.cancel()
        DfuServiceListenerHelper.unregisterProgressListener(app, progressListener)
        if (dfuController?.isAborted == true) {
            AppLogger.warn("Abort install firmware")
        }
        coroutineJob.cancel()
    }

    // Progress callbacks of the DFU service
    private val progressListener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
            super.onDeviceConnecting(deviceAddress)
            AppLogger.d("onDeviceConnecting() -> device: $deviceAddress")
        }

        override fun onDeviceConnected(deviceAddress: String) {
            super.onDeviceConnected(deviceAddress)
            AppLogger.d("onDeviceConnected() -> device: $deviceAddress")
            // Sets the fixed 25% connected step; onProgressChanged overwrites the percent once
            // transfer starts.
            setProgressDownload(DfuProgressState.CONNECTED)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            super.onDfuProcessStarting(deviceAddress)
            AppLogger.d("onDfuProcessStarting() -> device: $deviceAddress")

            // firmwareType is read when the callback fires, so it names the side this service run
            // belongs to.
            if (firmwareType == FirmwareType.RIGHT) {
                setProgressDownload(DfuProgressState.INSTALLING_RIGHT)
            } else {
                setProgressDownload(DfuProgressState.INSTALLING_LEFT)
            }
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            super.onDfuProcessStarted(deviceAddress)
            AppLogger.d("onDfuProcessStarted() -> device: $deviceAddress")
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            super.onEnablingDfuMode(deviceAddress)
            AppLogger.d("onEnablingDfuMode() -> device: $deviceAddress")
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int,
        ) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
            // The service's own 0–100 percent replaces the fixed step values set by
            // setProgressDownload.
            viewState.update { progress = percent }
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            super.onFirmwareValidating(deviceAddress)
            AppLogger.d("onFirmwareValidating() -> device: $deviceAddress")
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            super.onDeviceDisconnecting(deviceAddress)
            AppLogger.d("onDeviceDisconnecting() -> device: $deviceAddress")
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            super.onDeviceDisconnected(deviceAddress)
            AppLogger.d("onDeviceDisconnected() -> device: $deviceAddress")
        }

        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
            // Snapshot of the side taken when the callback arrives, because beginUpgrade(LEFT)
            // below reassigns the field.
            val typeInstall = firmwareType

            AppLogger.d("onDfuCompleted() -> device: $deviceAddress [$typeInstall]")
            launch(Dispatchers.IO) {
                firmwareManager.updateStatusFirmwareCompleted(downloadId, typeInstall)

                // A finished right side chains straight into the left update; a finished left side
                // ends the whole flow.
                if (typeInstall == FirmwareType.RIGHT) {
                    setProgressDownload(DfuProgressState.COMPLETED_RIGHT)
                    beginUpgrade(FirmwareType.LEFT)
                } else {
                    setProgressDownload(DfuProgressState.COMPLETED_LEFT)
                    // Ends the search and connection used for the update, then marks the flow
                    // finished so the network collector stops failing it.
                    CBMDeviceSDK.getInstance().stopSearchDevices("searchForDFU")
                    CBMDeviceSDK.getInstance().refreshConnection()
                    CBMDeviceSDK.getInstance().dropConnection("Finish OTA for both devices")
                    bothFinished = true
                    viewState.update {
                        isVisibleDone = true
                        isVisibleAttention = false
                        imageMainResId = R.drawable.image_completed_dfu
                    }
                }
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            super.onDfuAborted(deviceAddress)
            AppLogger.e("onDfuAborted() -> device: $deviceAddress")
            failAndFinish()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
            // Example: a first error while updating the left side makes the count 1 and restarts
            // the left update, and a second error makes it 2 and fails. An error while updating
            // the right side always fails.
            retryCount++
            AppLogger.e("onError[retry: $retryCount]($deviceAddress $firmwareType): error($error), errorType($errorType) $message")
            when {
                retryCount <= 1 && firmwareType == FirmwareType.LEFT -> {
                    beginUpgrade(FirmwareType.LEFT)
                }

                else -> failAndFinish()
            }
        }
    }

    /**
     * Must follow the progressListener declaration, because properties and init blocks run in
     * declaration order and registering earlier would pass an uninitialised listener.
     */
    init {
        // The DFU service reports its progress through this listener.
        DfuServiceListenerHelper.registerProgressListener(app, progressListener)
    }

    /**
     * Builds a Nordic DFU request for the given address that keeps the bond after the update,
     * enables the experimental buttonless option in secure DFU and uses a 300 ms
     * prepare-data-object delay. If the firmware has no path the flow fails; otherwise the zip
     * goes to SmartCrutchDFUService and results arrive through progressListener.
     */
    fun startDfuService(firmware: Firmware, deviceAddress: String, deviceName: String) {
        val starter: DfuServiceInitiator = DfuServiceInitiator(deviceAddress)
            .setDeviceName(deviceName)
            .setKeepBond(true)

        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        starter.setPrepareDataObjectDelay(300L)

        val uri = firmware.path?.toUri()

        if (uri == null) {
            AppLogger.e("Not contains firmware path")
            failAndFinish()
            return
        }

        // config + upgrade firmware
        AppLogger.info("[$deviceName] Begin setup zip path to file")
        starter.setZip(uri)

        AppLogger.d("Start controller of DFU upgrade $deviceName")
        // The returned controller is kept so onCleared can check whether the update was aborted.
        dfuController = starter.start(app, SmartCrutchDFUService::class.java)
    }

    /**
     * Null when the right tips have not shown in DFU mode within the 20 s search window.
     */
    private suspend fun findRightDfuTips(deviceAddress: String): SmartDevice? {
        return suspendCoroutine { continuation ->
            searchJob = launch {
                withTimeoutOrNull(20_000) {
                    CBMDeviceSDK.getInstance()
                        .startSearchDevices("searchForDFU", true)
                        .collectLatest { device ->
                            when {
                                device != null && deviceAddress == device.address -> {
                                    // The search job is cancelled and the shared search stopped
                                    // before resuming, so a later match can't resume the
                                    // continuation twice and the next search, started on resume,
                                    // is not stopped.
                                    searchJob?.cancel()
                                    CBMDeviceSDK.getInstance().stopSearchDevices("searchForDFU")
                                    continuation.resume(device)
                                }

                                else -> AppLogger.v("Not found right device, try next $deviceAddress != ${device?.address}")
                            }
                        }
                }
                // Only a search that timed out is still active here: a match cancelled it.
                if (isActive) {
                    CBMDeviceSDK.getInstance().stopSearchDevices("searchForDFU")
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Suspends until the search emits a device that rightDevice.isLeftTips accepts. Unlike the
     * right-side search it has no timeout and resumes only on a match.
     */
    private suspend fun findLeftDfuTips(rightDevice: SmartDevice): SmartDevice? {
        return suspendCoroutine { continuation ->
            searchJob = launch {
                CBMDeviceSDK.getInstance()
                    .startSearchDevices("searchForDFU", true)
                    .collectLatest { device ->
                        when {
                            // The search job is cancelled and the search stopped before resuming,
                            // as in findRightDfuTips.
                            device != null && rightDevice.isLeftTips(device) -> {
                                searchJob?.cancel()
                                CBMDeviceSDK.getInstance().stopSearchDevices("searchForDFU")
                                continuation.resume(device)
                            }

                            else -> AppLogger.v("Not found left device, try next")
                        }
                    }
            }
        }
    }

    /**
     * Runs one side's update: it turns off auto-reconnect, shows the download step, downloads that
     * side's firmware, resolves the target device and starts the DFU service. onDfuCompleted and
     * onError call it with LEFT to run the second side.
     */
    fun beginUpgrade(firmwareType: FirmwareType) {
        prefs.setAutoReconnectEnabled(false)
        AppLogger.d("starting flow dfu for $firmwareType")
        // Stored before the launch so progress messages and listener callbacks see the side this
        // run belongs to.
        this.firmwareType = firmwareType

        launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Notification channels exist only from Android 8.0 (API 26), so the channel for
                // the DFU service is created only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DfuServiceInitiator.createDfuNotificationChannel(app)
                }
            }
            setProgressDownload(DfuProgressState.DOWNLOAD)

            // Fetched once, so the left run keeps the id from the right run.
            if (downloadId < 0) {
                downloadId = firmwareManager.getLastFirmwareVersion()
            }

            AppLogger.d("Begin download firmware for $firmwareType")
            val firmware = firmwareManager.downloadFirmware(firmwareType)

            if (firmware == null) {
                AppLogger.e("Not contains firmware")
                failAndFinish()
                return@launch
            }

            // Resolves the target device: the right side uses the stored user device with a
            // DFU-mode address, and the left side uses leftDevice found during the right run.
            val device: SmartDevice = suspendCoroutine { continuation ->
                when {
                    firmwareType == FirmwareType.RIGHT -> {
                        val smartDevice = prefs.getUserSmartDevice() ?: return@suspendCoroutine
                        var dfuDeviceAddress = smartDevice.address

                        if (dfuDeviceAddress.isNotEmpty()) {
                            // the device advertises in DFU mode with its address incremented by one
                            val hexString = dfuDeviceAddress.split(":").joinToString("")
                            // The colons are dropped, the 12 hex digits are read as one number and
                            // one is added. A value ending in 4455 becomes one ending in 4456, and
                            // an FF in the last byte carries into the byte before it.
                            val bigInteger = BigInteger(hexString, 16) + BigInteger.ONE
                            val newHexString = bigInteger.toString(16)

                            val sb = StringBuilder(newHexString)
                            // Puts a colon back after every two digits by inserting at 2, 5, 8, 11
                            // and 14, which turns 12 digits into six colon-separated pairs and
                            // stops once i reaches the last character.
                            var i = 2
                            while (i < sb.length - 1) {
                                sb.insert(i, ':')
                                i += 2 + 1
                            }
                            dfuDeviceAddress = sb.toString().uppercase()
                        }

                        // A copy of the stored device carrying the DFU address, with name and
                        // battery kept.
                        continuation.resume(SmartDevice(smartDevice.name, dfuDeviceAddress, smartDevice.battery))
                    }

                    else -> leftDevice?.let { continuation.resume(it) }
                }
            }

            AppLogger.d("[$firmwareType] Found device for update: $device")

            val address = device.address
            val name = device.name

            setProgressDownload(DfuProgressState.DOWNLOADED)
            AppLogger.info("[$address] - ${this@SetupDfuViewModel.firmwareType} start install $firmware")

            when {
                firmwareType == FirmwareType.RIGHT -> {
                    // switch state install specific mode depends on DFU service
                    CBMDeviceSDK.getInstance().switchToDfuMode { complete ->
                        AppLogger.d("Obtain 2 tips of DFU mode names: (${if (complete) "complete" else "lost"})")
                        // Ends any search still running before the right-side search starts its
                        // own.
                        searchJob?.cancel()

                        // Matches the exact incremented address within the 20 s window; no match
                        // fails the flow.
                        val rightDevice = findRightDfuTips(address)
                        if (rightDevice == null) {
                            AppLogger.e("Not found right device for DFU mode handle left tips")
                            failAndFinish()
                            return@switchToDfuMode
                        }

                        AppLogger.d("[Quick search] Found right DFU device: $rightDevice")
                        searchJob?.cancel()

                        // Found here and kept for the later left run, which does no search of its
                        // own.
                        leftDevice = findLeftDfuTips(rightDevice)
                        AppLogger.d("[Quick search] Found left DFU device: $leftDevice")

                        setProgressDownload(DfuProgressState.SWITCH_DFU)
                        // The update starts on the right device's DFU address, the same address
                        // the search just matched.
                        startDfuService(
                            firmware,
                            address,
                            name,
                        )
                    }
                }

                else -> {
                    // The left run gets here once leftDevice is resolved; that device was found in
                    // the DFU-mode search of the right run, so no switch or search happens here.
                    startDfuService(
                        firmware,
                        address,
                        name,
                    )
                }
            }
        }
    }

    /**
     * Common exit for failures: it forgets the stored user device, drops the connection, shows the
     * failure message, removes the back callback and navigates back. Only the callback removal is
     * dispatched to the main thread.
     */
    fun failAndFinish() {
        AppLogger.info("FAIL AND FINISH OF DFU FLOW")
        prefs.clearUserSmartDevice()
        CBMDeviceSDK.getInstance().dropConnection("call failAndFinish() - DFU Fail")
        uiEvents.postValue(Feedback.ErrorMessage(R.string.message_dfu_update_fail))
        launch(Dispatchers.Main) {
            dfuSession?.remove()
        }
        actionEvents.postValue(NavigationEvent.Back)
    }

    /**
     * Maps each step to a message and a fixed percent: DOWNLOAD 10, DOWNLOADED 20, SWITCH_DFU 22,
     * CONNECTED 25, INSTALLING_RIGHT 30, INSTALLING_LEFT 40 and either completion 100. The two
     * download steps read firmwareType to pick the side's message.
     */
    fun setProgressDownload(state: DfuProgressState) {
        when (state) {
            DfuProgressState.DOWNLOAD -> {
                viewState.update {
                    messageResId = when {
                        firmwareType == FirmwareType.RIGHT -> {
                            R.string.label_dfu_progress_download_right
                        }

                        else -> R.string.label_dfu_progress_download_left
                    }

                    progress = 10
                }
            }

            // Shows the same message as DOWNLOAD; only the percent moves on.
            DfuProgressState.DOWNLOADED -> {
                viewState.update {
                    messageResId = when {
                        firmwareType == FirmwareType.RIGHT -> {
                            R.string.label_dfu_progress_download_right
                        }

                        else -> R.string.label_dfu_progress_download_left
                    }
                    progress = 20
                }
            }

            DfuProgressState.SWITCH_DFU -> {
                viewState.update {
                    messageResId = R.string.label_dfu_progress_switch_dfu
                    progress = 22
                }
            }

            DfuProgressState.INSTALLING_RIGHT -> {
                viewState.update {
                    messageResId = R.string.label_dfu_progress_installing_right
                    progress = 30
                }
            }

            DfuProgressState.INSTALLING_LEFT -> {
                viewState.update {
                    messageResId = R.string.label_dfu_progress_installing_left
                    progress = 40
                }
            }

            DfuProgressState.CONNECTED -> {
                viewState.update {
                    messageResId = R.string.label_dfu_progress_connected
                    progress = 25
                }
            }

            DfuProgressState.COMPLETED_RIGHT -> {
                viewState.update {
                    messageResId = R.string.label_dfu_progress_completed
                    progress = 100
                }
            }

            // Both completions show the same message; the done screen itself is set in
            // onDfuCompleted.
            DfuProgressState.COMPLETED_LEFT -> {
                viewState.update {
                    messageResId = R.string.label_dfu_progress_completed
                    progress = 100
                }
            }

            else -> {}
        }
    }
}
