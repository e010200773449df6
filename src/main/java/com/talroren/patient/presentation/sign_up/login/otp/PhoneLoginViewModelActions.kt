/*
 * Runs the phone login network work as suspend extensions on PhoneLoginViewModel. Each one posts
 * Loading to messageEvents first and Idle last. Results go out through actionEvents as navigation
 * events or through uiEvents as error feedback.
 */
package com.talroren.patient.presentation.sign_up.login.otp

import androidx.navigation.ActionOnlyNavDirections
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.platform.base.state.asError
import app.platform.base.state.asSuccess
import app.platform.base.state.isSuccess
import app.signup.login.phone.PhoneLoginFragmentDirections
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.orDefault
import com.talroren.patient.R
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.api.util.Result
import com.raldavo.core.toEvent
import app.logging.AppLogger

internal suspend fun PhoneLoginViewModel.sendOtpRequest(
    phone: String,
    country: Country,
) {
    messageEvents.postValue(ProgressState.Loading)
    val response = accountUseCase.sendOtp(phone, country.countryCode, false)
    if (response.isSuccess()) {
        // A success whose body or inner data is null goes to the generic error below.
        val resultData = (response.asSuccess().data as SendOtpResponse?)?.data
        if (resultData != null) {
            prefs.setUserCountryType(resultData.countryType.orDefault())
            // The code entry screen gets the phone, the token (empty if absent) and the country
            // code.
            actionEvents.postValue(PhoneLoginFragmentDirections.actionPhoneLoginFragmentToEnterOtpFragment(phone, resultData.token.orEmpty(), country.countryCode).toEvent())
        } else {
            AppLogger.error("Can't obtain OTP response")
            uiEvents.postValue(
                Feedback.ErrorMessage(message = R.string.error_something_wrong)
            )
        }


    } else {
        val error = response.asError()
        // Only HTTP failures give a status code; any other failure gives null and shows the
        // error's own message.
        when (val reason = (error.reason as? Result.Failure.HttpError)?.statusCode) {
            is Int -> when (reason) {
                400 -> uiEvents.postValue(
                    Feedback.ErrorMessage(message = R.string.error_many_sms_otp)
                )

                // A 404 status leads to demo setup instead of an error message.
                404 -> actionEvents.postValue(
                    ActionOnlyNavDirections(R.id.action_phoneLoginFragment_to_setupDemoFragment).toEvent()
                )

                else -> uiEvents.postValue(
                    Feedback.ErrorMessage(text = error.message)
                )
            }

            else -> uiEvents.postValue(
                Feedback.ErrorMessage(text = error.message)
            )
        }
    }
    // Reached after both success and failure branches, so the progress state always returns to
    // idle.
    messageEvents.postValue(ProgressState.Idle)
}

internal suspend fun PhoneLoginViewModel.setupDemoUser() {
    messageEvents.postValue(ProgressState.Loading)
    // The return value is not read; navigation to the weight screen follows as soon as this
    // returns.
    patientUseCase.setupDemoUser()
    actionEvents.postValue(
        ActionOnlyNavDirections(R.id.action_phoneLoginFragment_to_userWeightFragment).toEvent()
    )
    messageEvents.postValue(ProgressState.Idle)
}
