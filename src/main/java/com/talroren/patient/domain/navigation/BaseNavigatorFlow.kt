/*
 * Picks the next screen after email confirmation and after the invite-program screen, returning
 * events built from generated directions. Both methods look up a program from the stored verify
 * token, so that token must still be in preferences.
 */
package com.talroren.patient.domain.navigation

import app.base.feedback.NavigationEvent
import com.raldavo.core.orFalse
import app.data.source.SuspendDataSource
import app.repository.UserPreferences
import app.invite.listeners.InviteProgramFragmentDirections
import app.signup.waitconfirm.WaitConfirmFragmentDirections
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.raldavo.core.toEvent

class BaseNavigatorFlow(

    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase,
    orderUseCase: OrderUseCase
) : SuspendDataSource {

    /**
     * Goes to the invite screen only if a program is found, the user is completed, and its id
     * differs from the current program. For example, current 5 with token program 7 goes to
     * invite, while 7 and 7 goes to sign-up. The !! throws if no user data is stored.
     */
    override suspend fun navigateFromUserEmailConfirmed(): NavigationEvent {
        val program = patientUseCase.getProgramFromVerify(prefs.getVerifyToken())
        val user = prefs.getUserData()!!
        val currentProgram = user.currentProgram
        return when {
            program != null &&
                    user.isCompletedUser().orFalse() &&
                    currentProgram != null &&
                    currentProgram.id != program.id ->
                WaitConfirmFragmentDirections.actionWaitConfirmFragmentToInviteProgramFragment().toEvent()
            else -> {
                // The token is cleared only on this branch, because navigateFromInviteProgram
                // reads it again.
                prefs.clearVerifyToken()
                WaitConfirmFragmentDirections.actionWaitConfirmFragmentToSignUpHolderFragment(false, false).toEvent()
            }
        }
    }

    override suspend fun navigateFromInviteProgram(): NavigationEvent {
        val program = patientUseCase.getProgramFromVerify(prefs.getVerifyToken())
        // A null user, or a null or false completion result, leads to sign-up. Otherwise the
        // program is saved even if the lookup returned null.
        return if (prefs.getUserData()?.isCompletedUser() == true) {
            prefs.setUserRehProgram(program)
            InviteProgramFragmentDirections.actionInviteProgramFragmentToHomeHolderFragment().toEvent()
        } else InviteProgramFragmentDirections.actionInviteProgramFragmentToSignUpHolderFragment(true, true).toEvent()
    }
}
