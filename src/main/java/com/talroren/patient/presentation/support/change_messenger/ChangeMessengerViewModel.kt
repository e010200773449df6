/*
 * Holds the list for the change-messenger sheet, set once at construction to Messenger.asList()
 * and never changed here.
 */
package com.talroren.patient.presentation.support.change_messenger

import com.talroren.networking.domain.model.constant.Messenger
import com.raldavo.core.CoreViewModel
import app.presentation.support.changemessenger.ChangeMessengerViewState

class ChangeMessengerViewModel : CoreViewModel<ChangeMessengerViewState>() {

    init {
        viewState.value = ChangeMessengerViewState(Messenger.asList())
    }

}
