package app.signup.login.forgot.pass

import app.base.ViewStateBase

/**
 * Both flags start false: no error shown and the done button disabled until text is typed.
 */
data class RecoveryPasswordViewState(
	var isShowPasswordError: Boolean = false,
	var isDoneButtonEnabled: Boolean = false
) : ViewStateBase()
