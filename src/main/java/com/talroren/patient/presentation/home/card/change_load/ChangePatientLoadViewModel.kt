package com.talroren.patient.presentation.home.card.change_load

import app.home.stage.sheet.ChangePatientLoadViewState
import com.raldavo.core.CoreViewModel

class ChangePatientLoadViewModel : CoreViewModel<ChangePatientLoadViewState>() {

    var load: Int = 0
    var lastLoad: Int = 0

    /**
     * The save button is enabled only when the new value differs from load, so returning the
     * slider to its starting value disables the button again.
     */
    private inner class SetLoadUpdate(private val updatedLoad: Int) : Function1<ChangePatientLoadViewState, Unit> {
        override operator fun invoke(update: ChangePatientLoadViewState) {
            update.isEnabledSaveButton = load != updatedLoad
            update.currentLoadPercent = updatedLoad
        }
    }
}
