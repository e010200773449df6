/*
 * Runs the device connection inside an Android service: on creation it starts the Bluetooth state
 * handler and subscribes to the device SDK's flows, each collected in its own coroutine that hands
 * values to one collector class. The collectors use the preferences, step repository and reconnect
 * timer that are exposed here as internal members. A disconnect starts a repeating timer that
 * retries the connection until a connect, Bluetooth coming back on, or destruction cancels it. All
 * coroutines share one parent job, so cancelling it stops every subscription at once; start
 * commands can sync steps, start the device or stop the service.
 */
package com.talroren.patient.domain.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.Keep
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.state.DeviceConnectionState
import com.talroren.devicesdk.state.PairState
import app.core.feature.health.notification.NotificationManager
import app.repository.isAutoReconnectEnabled
import app.repository.userSmartDevice
import app.sound.SoundLoadCompleteListener
import app.core.feature.health.service.HealthDeviceBinder
import com.talroren.patient.domain.notification.sound.SoundNotificationManager
import app.repository.StepRepository
import app.repository.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.inject
import app.logging.AppLogger
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext

@Keep
class HealthDeviceService : Service(), CoroutineScope {

    /**
     * Koin injects these lazily, on first access rather than at construction.
     */
    internal val stepRepository: StepRepository by inject()

    private val notificationManager: NotificationManager by inject()
    internal val soundNotificationManager: SoundNotificationManager by inject()
    internal val prefs: UserPreferences by inject()

    /**
     * Created on first use, which is the setStatus call in onCreate.
     */
    private val serviceStatusHelper by lazy {
        ServiceStatusHelper(this, notificationManager)
    }

    /**
     * Parent of every coroutine launched here; cancelling it stops all flow collections together
     * with the child work they started.
     */
    private val serviceJob = Job()
    /**
     * Rebuilt on each read but always from the same job, so every launch shares one parent and
     * runs on the IO dispatcher unless told otherwise.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + serviceJob

    private var pairStateJob: Job? = null
    private var deviceStateJob: Job? = null
    private var batteryHandleJob: Job? = null
    private var firmwareHandleJob: Job? = null
    private var stepHandleJob: Job? = null
    private var bluetoothStateJob: Job? = null
    /**
     * Only one reconnect timer is kept: startTimerReconnection cancels the previous one before
     * replacing it, and the collectors cancel it when a connection comes back.
     */
    internal var timerReconnectionDevice: Timer? = null

    override fun onBind(intent: Intent): IBinder {
        // A new binder wrapping this service is returned for each bind.
        return HealthDeviceBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.debug("Start service health")
        serviceStatusHelper.setStatus(ServiceStatusHelper.Status.CREATED)

        CBMDeviceSDK.getInstance().startBluetoothStateHandler(this)
        soundNotificationManager.soundPool.setOnLoadCompleteListener(SoundLoadCompleteListener.INSTANCE)
        // Subscriptions start here, so they live for the whole life of this service instance.
        handleStateSdk()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.debug("startId: $startId")
        // A null intent skips all actions and only returns the restart mode.
        intent?.let {

            when (intent.action) {
                "com.talroren.patient.service.ActionSyncSteps" -> launch(Dispatchers.IO) {
                    stepRepository.syncSteps()
                }
                //action from user by click on notification
                "com.talroren.patient.service.ActionStopService" -> {
                    AppLogger.debug("Stop service by user from NOTIFICATION")
                    // Cancels the service job first, so no collector reacts to states emitted
                    // after the connection is dropped, such as a disconnect that would start the
                    // reconnect timer.
                    cancel()

                    CBMDeviceSDK.getInstance().dropConnection("onStartCommand STOP_SERVICE")
                    CBMDeviceSDK.getInstance().stopBluetoothStateHandler(this)
                    stopForeground(true)
                    stopSelf()
                }
                else -> {

                    // Any other action, including none, starts the saved device and syncs steps
                    // only when the pair state is not connected; the log line below runs in both
                    // cases.
                    val pairState = CBMDeviceSDK.getInstance().getPairState()
                    if (!pairState.isConnected()) {
                        CBMDeviceSDK.getInstance().startFromService(prefs.userSmartDevice)
                        launch(Dispatchers.IO) {
                            stepRepository.syncSteps()
                        }
                    }
                    AppLogger.error("Not handle action ${intent.action}")
                }
            }
        }
        return START_STICKY_COMPATIBILITY
    }

    private fun handleStateSdk() {
        AppLogger.debug("Setup service subscription for SDK state handle")

        // Each previous job is cancelled before relaunching, so calling this again replaces the
        // subscriptions instead of adding a second collector per flow.
        pairStateJob?.cancel()
        pairStateJob = launch {
            CBMDeviceSDK.getInstance().onPairState().collect(PairStateCollector(this@HealthDeviceService))
        }

        deviceStateJob?.cancel()
        deviceStateJob = launch {
            // The collecting coroutine itself is passed as the scope, so step syncs it launches
            // end with this subscription.
            CBMDeviceSDK.getInstance().onDeviceConnectionState()
                .collect(DeviceStateCollector(this@HealthDeviceService, this))
        }

        batteryHandleJob?.cancel()
        batteryHandleJob = launch {
            CBMDeviceSDK.getInstance().onBatteryUpdateFlow().filterNotNull().collect(BatteryCollector(this@HealthDeviceService))
        }

        firmwareHandleJob?.cancel()
        firmwareHandleJob = launch {
            CBMDeviceSDK.getInstance().onFirmwareUpdateFlow().filterNotNull().collect(FirmwareCollector(this@HealthDeviceService))
        }

        stepHandleJob?.cancel()
        stepHandleJob = launch {
            // collectLatest cancels only the block for an older value; the two launches inside are
            // children of this subscription's coroutine, so a newer step does not cancel a pending
            // sound or database write.
            CBMDeviceSDK.getInstance().onStepHandleFlow().filterNotNull().collectLatest { number ->
                currentCoroutineContext().ensureActive()
                // Sound playback is dispatched to the main thread while the step write stays on
                // IO.
                launch(Dispatchers.Main) {
                    soundNotificationManager.playByStep(number)
                }
                launch(Dispatchers.IO) { //Any queries to the database should be async
                    // Each step number becomes a new entity that is then written through the
                    // repository.
                    val stepEntity = stepRepository.createStepEntity(number)
                    stepRepository.updateStep(stepEntity)
                }
            }
        }

        bluetoothStateJob?.cancel()
        bluetoothStateJob = launch {
            CBMDeviceSDK.getInstance().onBleStatusFlow().collect(BleStateCollector(this@HealthDeviceService))
        }
    }


    internal fun startTimerReconnection() {

        // Cancelling first means repeated disconnect states restart the schedule rather than
        // stacking timers.
        timerReconnectionDevice?.cancel()
        timerReconnectionDevice = Timer("SmartDeviceReconnectTimer")

        // java.util.Timer runs the task on its own thread, first after 3000 ms and then every 5000
        // ms until cancelled.
        timerReconnectionDevice?.schedule(object : TimerTask() {
            override fun run() {
                AppLogger.info("[TIMER] try to connect again ---> device state ${CBMDeviceSDK.getInstance().getDeviceState()} --> pair state ${CBMDeviceSDK.getInstance().getPairState()}")


                // A tick is skipped while the device is not fully disconnected or pairing is in
                // progress, so a retry never starts on top of an attempt already under way.
                if (CBMDeviceSDK.getInstance().getDeviceState() != DeviceConnectionState.DISCONNECTED || CBMDeviceSDK.getInstance().getPairState() is PairState.InProgress) {
                    AppLogger.info("[TIMER] not has conditions to try reconnect ..... test again")
                } else {
                    // A missing adapter counts as Bluetooth off.
                    val isBluetoothEnabled: Boolean =
                        BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false

                    // Reconnects only with a saved device, Bluetooth on and auto reconnect
                    // enabled; otherwise the tick does nothing and the timer keeps running.
                    if (prefs.userSmartDevice != null && isBluetoothEnabled && prefs.isAutoReconnectEnabled)
                        CBMDeviceSDK.getInstance().connectToDevice(prefs.userSmartDevice)
                }
            }
        }, 3000, 5000)
    }

    /**
     * The reconnect timer is cancelled here, so it stops ticking after destroy.
     */
    override fun onDestroy() {
        AppLogger.debug("Service was Destroy")
        timerReconnectionDevice?.cancel()
        timerReconnectionDevice = null

        // Dropping the connection and stopping the Bluetooth handler undo what onCreate and the
        // start commands set up.
        CBMDeviceSDK.getInstance().dropConnection("HEALTH Service was destroyed")
        CBMDeviceSDK.getInstance().stopBluetoothStateHandler(this)

        serviceStatusHelper.setStatus(ServiceStatusHelper.Status.DESTROYED)
        // Cancelled before super.onDestroy, so every subscription and its launched children stop
        // with the service.
        serviceJob.cancel()

        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            val serviceIntent = Intent(context, HealthDeviceService::class.java)
            // From Android 8.0 (API 26) on, a service started from the background must be started
            // with startForegroundService; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }
}
