/*
 * Handles the start screen after a verification link is opened. verifyUri checks the link
 * parameter through PatientUseCase, writes the access token and verify token to UserPreferences,
 * and then hands off to navigateNext to pick the next screen. Errors go out as Feedback on
 * uiEvents and screen changes as events on actionEvents. navigateNext reads the preferences that
 * verifyUri writes, so the writes must happen first.
 */
package com.talroren.patient.presentation.start

import app.platform.base.state.asError
import app.platform.base.state.asSuccess
import app.platform.base.state.isSuccess
import app.repository.UserPreferences
import app.repository.accessToken
import app.repository.isDemoUserCreated
import app.repository.loggedState
import app.repository.userData
import app.repository.verifyToken
import app.client.ui.screens.start.StartFragmentDirections
import app.base.feedback.Feedback
import app.logging.AppLogger
import com.raldavo.core.orZero
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.data.state.LoggedState
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.isPayed
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import app.base.ViewStateBase
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartViewModel(
    private val prefs: UserPreferences,
    private val useCase: PatientUseCase,
    private val accountUseCase: AccountUseCase
) : CoreViewModel<ViewStateBase>() {

    /**
     * Runs on the IO dispatcher and verifies only param; token is used just to log whether it is
     * non-empty. If verification fails, the stored verify token is cleared, an error is shown, and
     * after 500 ms navigation still runs with no user and an empty token.
     */
    suspend fun verifyUri(token: String, param: String) =
        withContext(Dispatchers.IO) {
            AppLogger.debug("Begin verification with token: ${token.isNotEmpty()}")
            val verifyResponse =
                useCase.verifyToken(param)
            if(!verifyResponse.isSuccess())
            {
                prefs.clearVerifyToken()
                uiEvents.postValue(Feedback.ErrorMessage(text = verifyResponse.asError().message))
                delay(500)
                navigateNext(null, "")
                return@withContext
            }
            // A null response or a response without patient data posts the same error and returns
            // without any navigation.
            val loginResponse = verifyResponse.asSuccess().data as LoginResponse?
            if (loginResponse == null) {
                AppLogger.error("Response is null")
                uiEvents.postValue(Feedback.ErrorMessage(text = "Patient not found, try again"))
                return@withContext
            }
            val patient = loginResponse.data
            if (patient == null) {
                AppLogger.error("Patient is null")
                uiEvents.postValue(Feedback.ErrorMessage(text = "Patient not found, try again"))
                return@withContext
            }

            AppLogger.info("Verified success for user: $patient")
            // The access token is saved only for email-verified patients. An unverified patient
            // still has the verify token saved and still moves on.
            if(patient.isEmailVerified)
            {
                val accessToken = loginResponse.accessToken
                if(accessToken != null) {
                    prefs.accessToken = accessToken
                } else{
                    AppLogger.error("Access token is NULL critical")
                }
            }
            prefs.verifyToken = param
            navigateNext(patient, param)
        }
    /**
     * Logged in with a saved user whose saved program is not equal to the invited one goes to the
     * invite page. Otherwise, logged in with a saved user goes to home or payment. Anyone else
     * goes to onboarding.
     */
    private suspend fun navigateNext(currentUser: User?, token: String)
    {
        AppLogger.debug("Test flow 1 -> ${prefs.accessToken != null} -> ${prefs.isDemoUserCreated} -> ${prefs.verifyToken != null} -> ${prefs.userData}")
        val invitingProgram = useCase.getProgramFromVerify(token)
        val tempUser = useCase.fetchUserWithPatientInfo(currentUser?.id.orZero(), false)
        AppLogger.debug("Test flow 1____111 -> InviteID: ${invitingProgram?.id} -> CurrentId: ${prefs.userData?.currentProgram?.id} -> HoldId: ${prefs.userData?.holdProgram?.id}")
        val savedUser = prefs.userData
        val previousProgram = savedUser?.currentProgram
        // For example, after a failed verify, currentUser is null. A logged-in user with saved
        // program A then lands on the invite page if A differs from the program fetched for an
        // empty token. If it does not differ, the user lands on payment.
        val shouldInvite = prefs.loggedState.isLoggedIn() && savedUser != null
        // Logged-in user whose saved program differs from the invited one -> open the invite page
        if(shouldInvite && previousProgram != invitingProgram && previousProgram != null)
        {
            AppLogger.debug("Test flow 2_1")
            prefs.setLoggedState(LoggedState.LOGGED)
            actionEvents.postValue(StartFragmentDirections.actionStartFragmentToInviteProgramFragment().toEvent())
        }else{
            AppLogger.debug("Test flow 2_2")
            if(shouldInvite)
            {
                // Home requires all three: a completed current user, a saved program, and that
                // program being paid. A saved user with no program always reaches payment.
                if(currentUser?.isCompletedUser() == true && previousProgram != null && previousProgram.isPayed()) {
                    AppLogger.debug("Test flow 3")
                    actionEvents.postValue(StartFragmentDirections.actionStartFragmentToHomeHolderFragment().toEvent())
                }else {
                    AppLogger.debug("Test flow 3_1")
                    actionEvents.postValue(
                        StartFragmentDirections.actionStartFragmentToPaymentFragment(
                            false,
                            false
                        ).toEvent())
                }
            }else {
                navigateToOnboarding()
            }
        }
    }

    /**
     * Also reached from navigateNext when the user is not logged in or no user is saved.
     */
    fun navigateToOnboarding()
    {
        AppLogger.debug("Test 4")
        actionEvents.postValue(StartFragmentDirections.actionStartFragmentToOnBoardingFragment().toEvent())
    }
}
