package com.talroren.patient.presentation.sign_up.avatar

import android.content.Intent

class ChangeAvatarActivityResultHandler(
    private val data: Intent?,
    private val fragment: ChangeAvatarFragment
) {
    /**
     * A null intent returns without doing anything. Any non-null intent throws.
     */
    suspend operator fun invoke() {
        if (data != null) {
            // Always fails: the fragment state this handling relies on is never set.
            throw NullPointerException()
        }
    }
}
