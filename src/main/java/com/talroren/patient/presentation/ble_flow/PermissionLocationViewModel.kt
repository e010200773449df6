/*
 * Handles the outcome of the location permission request. On grant, it switches Bluetooth on if
 * needed and then navigates to the device search screen. On denial, it emits an error message.
 * Progress is reported through message events, Loading while Bluetooth is being enabled and Idle
 * afterwards, and navigation goes through action events.
 */
package com.talroren.patient.presentation.ble_flow

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.viewModelScope
import app.base.ViewStateBase
import app.base.progress.ProgressState
import app.main.ui.screens.ble.PermissionLocationFragmentDirections
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.emitError
import com.raldavo.core.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger

class PermissionLocationViewModel : CoreViewModel<ViewStateBase>() {

    fun locationPermissionGranted(permissionName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing adapter also counts as not enabled. In that case enable() is skipped by
            // the safe call, but the 4000 ms wait still happens.
            if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != true) {
                messageEvents.postValue(ProgressState.Loading)
                // Any exception from enabling is logged and swallowed, so the flow still waits and
                // navigates.
                withContext(Dispatchers.Main) {
                    try {
                        BluetoothAdapter.getDefaultAdapter()?.enable()
                        AppLogger.log("Enable bluetooth")
                    } catch (ex: Exception) {
                        AppLogger.error(ex)
                    }
                }
                // Give the adapter time to switch on before moving on
                delay(4000)
            }
            // Navigation is posted whether or not Bluetooth actually came on. The permission name
            // is not used here.
            actionEvents.postValue(
                PermissionLocationFragmentDirections.actionPermissionLocationFragmentToFindConnectDeviceFragment()
                    .toEvent()
            )
            // Idle is posted after the navigation event, which clears the Loading state when one
            // was set.
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    fun locationPermissionDenied(permissionName: String) {
        // No retry is offered. The user only sees the error message, and the screen stays where it
        // is.
        uiEvents.emitError(R.string.message_cant_use_without_location)
    }
}
