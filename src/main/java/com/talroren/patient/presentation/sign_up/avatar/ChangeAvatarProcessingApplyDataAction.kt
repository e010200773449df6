package com.talroren.patient.presentation.sign_up.avatar

/**
 * A no-argument action whose call always ends in an exception.
 */
class ChangeAvatarProcessingApplyDataAction(private val fragment: ChangeAvatarFragment) : () -> Unit {

    override fun invoke() {
        // Always fails: the fragment state this handling relies on is never set.
        throw NullPointerException()
    }

}
