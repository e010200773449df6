/*
 * Holds the direction from the completed-registration screen to the home holder, built as an
 * ActionOnlyNavDirections. The class itself can't be instantiated.
 */
package com.talroren.patient.presentation.sign_up.complete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The one action out of the completed-registration screen carries no arguments.
 */
class CompleteRegFragmentDirections private constructor() {
    companion object {
        fun actionCompleteRegFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_completeRegFragment_to_homeHolderFragment)
    }
}
