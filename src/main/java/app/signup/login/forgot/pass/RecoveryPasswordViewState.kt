/*
 * Holds two mutable flags, both false at first: the password error and the done button.
 */
package app.signup.login.forgot.pass

import app.base.ViewStateBase

data class RecoveryPasswordViewState(
	@JvmField var isShowPasswordError: Boolean = false,
	@JvmField var isDoneButtonEnabled: Boolean = false
) : ViewStateBase()
