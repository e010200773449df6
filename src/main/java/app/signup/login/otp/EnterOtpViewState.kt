/*
 * Mutable OTP screen state: timer text, phone, and the timer and resend visibility flags.
 */
package app.signup.login.otp

import app.base.ViewStateBase

data class EnterOtpViewState(

    @JvmField var timer: String,

    @JvmField var phone: String,

    @JvmField var isVisibleTimer: Boolean,

    @JvmField var isVisibleResend: Boolean

) : ViewStateBase()
