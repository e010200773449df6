package com.talroren.patient.presentation.sign_up.avatar

import android.view.View

class ChangeAvatarViewReadyHandler(private val fragment: ChangeAvatarFragment) {
    /**
     * Throws on every call, whatever view is passed in.
     */
    suspend operator fun invoke(view: View) {
        ChangeAvatarFragment.requestCode
        // Always fails: the fragment state this handling relies on is never set.
        throw NullPointerException()
    }
}
