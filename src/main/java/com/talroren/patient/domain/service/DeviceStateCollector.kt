/*
 * Drives reconnection and step sync from the device connection state: a connection stops the
 * reconnect timer and syncs steps, a disconnection starts the repeating reconnect timer, and any
 * other state is only logged.
 */
package com.talroren.patient.domain.service

import com.talroren.devicesdk.state.DeviceConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.logging.AppLogger

/**
 * The scope passed in is the coroutine collecting these states, so a sync still pending is
 * cancelled together with that collection.
 */
class DeviceStateCollector(private val service: HealthDeviceService, private val scope: CoroutineScope) : FlowCollector<DeviceConnectionState> {
    override suspend fun emit(it: DeviceConnectionState) {
        currentCoroutineContext().ensureActive()

        when (it) {

            DeviceConnectionState.CONNECTED -> {
                service.timerReconnectionDevice?.cancel()
                // Launched rather than awaited, so the next state is handled without waiting for
                // the sync to finish.
                scope.launch(Dispatchers.IO) { //Any queries to the database should be async
                    //Only when connections try to get steps from device, another case is not needs
                    service.stepRepository.syncSteps()
                }
            }
            DeviceConnectionState.DISCONNECTED -> {
                service.startTimerReconnection()
            }
            else -> {
                AppLogger.error("State is update for service: $it")
            }
        }
    }

}
