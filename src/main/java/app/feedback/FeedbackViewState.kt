/*
 * Holds one flag, whether submit is enabled, false by default.
 */
package app.feedback

import app.base.ViewStateBase

data class FeedbackViewState(
    var isEnabledSubmitButton: Boolean = false,
) : ViewStateBase()
