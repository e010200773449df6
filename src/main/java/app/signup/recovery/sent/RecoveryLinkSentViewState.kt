/*
 * Holds the email address for the recovery-link-sent state; it cannot change after creation.
 */
package app.signup.recovery.sent

import app.base.ViewStateBase

data class RecoveryLinkSentViewState(
	@JvmField val email: String
) : ViewStateBase()
