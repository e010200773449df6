/*
 * Ends sign-up by marking a completed stored user as LOGGED, and then always emits a navigation
 * event to the home holder screen.
 */
package com.talroren.patient.presentation.sign_up.complete

import app.base.ViewStateBase
import app.logging.AppLogger
import com.talroren.networking.data.state.LoggedState
import app.repository.UserPreferences
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent

class CompleteRegViewModel(
    private val prefs: UserPreferences
) : CoreViewModel<ViewStateBase>() {

    // Marks a completed user as logged in, then navigates home
    fun checkRegistrationLogged() {
        // Comparing with true makes a null user take the same logging branch as a user who is not
        // completed.
        if (prefs.getUserData()?.isCompletedUser() == true)  prefs.setLoggedState(LoggedState.LOGGED)
        else AppLogger.d("User is not completed or is null ${prefs.getUserData()}")
        // This runs in both branches, so a user who is not completed still reaches home.
        actionEvents.value = CompleteRegFragmentDirections.actionCompleteRegFragmentToHomeHolderFragment().toEvent()
    }
}
