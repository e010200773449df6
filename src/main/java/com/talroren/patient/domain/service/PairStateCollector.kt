/*
 * Reacts to pairing state changes: a disconnect records the current time as the last connection
 * date, a connection asks the device for its battery levels, and other states are only logged.
 */
package com.talroren.patient.domain.service

import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.state.PairState
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.logging.AppLogger
import java.util.Date

class PairStateCollector(private val service: HealthDeviceService) : FlowCollector<PairState> {
    override suspend fun emit(it: PairState) {
        currentCoroutineContext().ensureActive()

        when (it) {

            is PairState.Disconnected -> {
                // remember when the device was last seen
                service.prefs.setLastConnectedDeviceDate(Date())
            }

            is PairState.Connected -> {
                // Requested on every connection, so battery levels are refreshed after each
                // reconnect and not only the first pairing.
                CBMDeviceSDK.getInstance().pingBatteryLevels()
            }
            else -> {
                AppLogger.error("State is update for service: $it")
            }
        }
    }
}
