/*
 * Screen state for the password-changed screen; it adds nothing to ViewStateBase.
 */
package app.signup.login.forgot.newpass

import app.base.ViewStateBase

class PasswordChangedViewState : ViewStateBase()
