/*
 * Shared view model that republishes connectivity changes on connectionState.
 */
package com.raldavo.core

import androidx.lifecycle.viewModelScope
import app.base.ViewStateBase
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class CoreSharedViewModel : CoreViewModel<ViewStateBase>() {
    fun updateNetworkState(hasConnection: Boolean) {
        Timber.d("test 1")
        // If no collector is active, the emitted value is lost, because connectionState keeps no
        // replay.
        viewModelScope.launch {
            connectionState.emit(hasConnection)
        }
    }
}
