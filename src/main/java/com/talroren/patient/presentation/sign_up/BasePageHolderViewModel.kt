/*
 * Base view model for sign-up pages that is its own main-thread coroutine scope. It also holds an
 * action emitter and the state bundle that the page fills on resume.
 */
package com.talroren.patient.presentation.sign_up

import android.os.Bundle
import app.base.ViewStateBase
import app.base.event.Emitter
import app.signup.state.AcquaintanceAction
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BasePageHolderViewModel<VS : ViewStateBase> : CoreViewModel<VS>(), CoroutineScope {

    var savedState: Bundle? = null

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val events: Emitter<AcquaintanceAction> = Emitter()

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops every coroutine launched in this scope.
        job.cancel()
    }
}
