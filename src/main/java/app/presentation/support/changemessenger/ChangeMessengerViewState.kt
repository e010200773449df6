/*
 * Carries the messengers the change-messenger screen offers to pick from.
 */
package app.presentation.support.changemessenger

import app.base.ViewStateBase
import com.talroren.networking.domain.model.constant.Messenger

data class ChangeMessengerViewState(
    val messengers: List<Messenger>
) : ViewStateBase()
