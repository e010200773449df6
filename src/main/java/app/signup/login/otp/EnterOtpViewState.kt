package app.signup.login.otp

import app.base.ViewStateBase

/**
 * Mutable fields let the screen state be changed in place without making a copy.
 */
data class EnterOtpViewState(

    var timer: String,

    var phone: String,

    var isVisibleTimer: Boolean,

    var isVisibleResend: Boolean

) : ViewStateBase()
