package com.raldavo.core

import androidx.lifecycle.viewModelScope
import app.base.ViewStateBase
import k.a.a_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class CoreSharedViewModel : CoreViewModel<ViewStateBase>() {
    /**
     * With no replay, a connection state emitted while nothing is collecting is lost.
     */
    val connectionState = MutableSharedFlow<Boolean>()

    fun updateNetworkState(hasConnection: Boolean) {
        a_2.d("test 1")
        // The emit runs in a coroutine because it can suspend until collectors take the value.
        viewModelScope.launch {
            connectionState.emit(hasConnection)
        }
    }
}
