/*
 * Gives home tab view models, whose state extends BatteryStateBase, a main-thread coroutine scope
 * and a battery feedback message. Coroutines run under one job that onCleared cancels.
 */
package com.talroren.patient.presentation.home.helper

import android.app.Application
import app.base.feedback.Feedback
import app.device.state.BatteryStateBase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseHomeTabViewModel<VS: BatteryStateBase>(app: Application)
    : CoreViewModel<VS>(), CoroutineScope
{
    protected val application = app
    // Parent of every coroutine launched from this scope, so one cancel stops them all.
    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    fun showBatteryLevel() {
        // Inside viewState.update, the left and right levels fill battery_state_format, and the
        // text is emitted on uiEvents as a success message.
        viewState.update {
            uiEvents.emit(
                Feedback.SuccessMessage(
                    text = application.resources.getString(
                        R.string.battery_state_format,
                        batteries.leftLevel(), batteries.rightLevel()
                    )
                )
            )
        }
    }
}
