/*
 * Picks the screen that follows a password change, either home or sign-up. complete() runs on the
 * IO dispatcher, reads the stored user id, asks OrderUseCase whether that user's order is
 * completed, combines this with the stored user data and posts the chosen navigation direction to
 * actionEvents.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.new_pass

import androidx.lifecycle.viewModelScope
import app.repository.UserPreferences
import app.signup.login.forgot.newpass.PasswordChangedFragmentDirections
import app.signup.login.forgot.newpass.PasswordChangedViewState
import com.talroren.networking.domain.usecase.OrderUseCase
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordChangedViewModel(private val prefs: UserPreferences, private val orderUseCase: OrderUseCase) : CoreViewModel<PasswordChangedViewState>() {

    fun complete() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId: Long = prefs.getUserId()
            val orderCompleted: Boolean = orderUseCase.fetchOrderIsCompleted(userId)

            // Both conditions must hold, and missing user data (null) counts as not completed; for
            // example, a completed user whose order is unfinished goes to sign-up.
            val isDirectToHome: Boolean = prefs.getUserData()?.isCompletedUser() == true && orderCompleted

            actionEvents.postValue(if (isDirectToHome) {
                PasswordChangedFragmentDirections.actionPasswordChangedFragmentToHomeHolderFragment().toEvent()
            } else {
                PasswordChangedFragmentDirections.actionPasswordChangedFragmentToSignUpHolderFragment(false, false).toEvent()
            })
        }
    }

}
