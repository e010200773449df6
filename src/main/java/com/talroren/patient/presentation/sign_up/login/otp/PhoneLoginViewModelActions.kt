package com.talroren.patient.presentation.sign_up.login.otp

import androidx.navigation.ActionOnlyNavDirections
import app.core.base.error.NetworkError
import app.base.feedback.Feedback2
import app.core.base.state.ProgressState
import app.core.base.state.asError
import app.core.base.state.asSuccess
import app.signup.login.phone.PhoneLoginFragmentDirections
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.orDefault
import com.talroren.patient.R
import com.raldavo.core.Event
import logging.core.AppLogger

/**
 * Shows progress, asks for an OTP, then navigates or reports; progress returns to Idle on every
 * path that does not throw.
 */
internal suspend fun PhoneLoginViewModel.sendOtpRequest(
    phone: String,
    country: Country,
) {
    messageEvents.postValue(ProgressState.Loading)
    val response = accountUseCase.sendOtp(phone, country.countryCode, false)
    if (response.isSuccess()) {
        val resultData = response.asSuccess().data?.data
        if (resultData != null) {
            // The country type is stored before navigating, so later screens read the value for
            // this number.
            prefs.setUserCountryType(resultData.countryType.orDefault())
            // A missing token is passed on as an empty string.
            actionEvents.postValue(Event(PhoneLoginFragmentDirections.actionPhoneLoginFragmentToEnterOtpFragment(phone, resultData.token.orEmpty(), country.countryCode)))
        } else {
            AppLogger.error("Can't obtain OTP response")
            uiEvents.postValue(
                Feedback2.Message(textRes = R.string.error_something_wrong)
            )
        }


    } else {
        val error = response.asError()
        // Numeric reasons are status codes: 400 means too many SMS requests, 404 leads to demo
        // setup instead of OTP entry.
        when (val reason = error.reason) {
            is Int -> when (reason) {
                400 -> uiEvents.postValue(
                    Feedback2.Message(textRes = R.string.error_many_sms_otp)
                )

                404 -> actionEvents.postValue(
                    Event(ActionOnlyNavDirections(R.id.action_phoneLoginFragment_to_setupDemoFragment))
                )

                else -> uiEvents.postValue(
                    Feedback2.Message(text = error.message)
                )
            }

            // this payload type is not handled and always fails
            is NetworkError.Response.Body -> throw NullPointerException()

            else -> uiEvents.postValue(
                Feedback2.Message(text = error.message)
            )
        }
    }
    messageEvents.postValue(ProgressState.Idle)
}

/**
 * Navigation to the weight screen happens after setupDemoUser returns, so the demo user exists
 * first.
 */
internal suspend fun PhoneLoginViewModel.setupDemo() {
    messageEvents.postValue(ProgressState.Loading)
    patientUseCase.setupDemoUser()
    actionEvents.postValue(
        Event(ActionOnlyNavDirections(R.id.action_phoneLoginFragment_to_userWeightFragment))
    )
    messageEvents.postValue(ProgressState.Idle)
}
