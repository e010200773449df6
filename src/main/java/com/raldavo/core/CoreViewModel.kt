/*
 * Base view model holding the event emitters and state holders that CoreFragment, CoreBottomSheet
 * and CoreSharedViewModel use. Fields marked @JvmField are exposed to Java as plain fields.
 */
package com.raldavo.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.ViewStateBase
import app.base.event.Emitter
import app.base.feedback.Feedback
import app.base.feedback.NavigationEvent
import app.base.state.NetworkState
import app.base.progress.ProgressState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CoreViewModel<VS : ViewStateBase?> : ViewModel() {

    val uiEvents = Emitter<Feedback>()
    @JvmField
    val actionEvents = Emitter<NavigationEvent>()
    @JvmField
    val messageEvents: Emitter<ProgressState> = Emitter()
    /**
     * Starts at NetworkState.Initial and always holds a current value, unlike connectionState.
     */
    val networkState = MutableStateFlow(NetworkState.Initial)
    @JvmField
    val viewState = MutableLiveData<VS?>()
    /**
     * A default MutableSharedFlow with no replay and no buffer, so observers that subscribe late
     * miss earlier values.
     */
    val connectionState = MutableSharedFlow<Boolean>()

    fun clearMessage() {
        messageEvents.postValue(ProgressState.Idle)
    }
}
