package com.talroren.patient.presentation.home.card.change_load

import app.home.stage.sheet.ChangePatientLoadViewState
import com.raldavo.core.CoreViewModel
import com.raldavo.core.update

class ChangePatientLoadViewModel : CoreViewModel<ChangePatientLoadViewState>() {

    var load: Int = 0
    @JvmField
    var lastLoad: Int = 0

    /** The load the user moved the slider to: shown, and saving allowed once it differs from the start. */
    fun changeLoad(updatedLoad: Int) = viewState.update { SetLoadUpdate(updatedLoad)(this) }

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
