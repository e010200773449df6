/*
 * Holds RecoveryLinkSentViewState for the link-sent screen and adds nothing to CoreViewModel.
 */
package com.talroren.patient.presentation.sign_up.login.forgot.sent

import app.signup.recovery.sent.RecoveryLinkSentViewState
import com.raldavo.core.CoreViewModel

class RecoveryLinkSentViewModel : CoreViewModel<RecoveryLinkSentViewState>()
