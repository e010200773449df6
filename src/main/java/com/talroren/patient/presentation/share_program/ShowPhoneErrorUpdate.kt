/*
 * Stateless update that turns on the phone error; one shared object serves every call.
 */
package com.talroren.patient.presentation.share_program

import app.ui.shareprogram.ShareProgramViewState

object ShowPhoneErrorUpdate : (ShareProgramViewState) -> Unit {

    override fun invoke(state: ShareProgramViewState) {
        state.isShowPhoneError = true
    }
}
