/*
 * Builds the navigation directions out of the demo setup screen, to support and to the user-weight
 * screen, as argument-free ActionOnlyNavDirections. The private constructor leaves only the
 * companion functions usable.
 */
package com.talroren.patient.presentation.demo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The actions out of the demo setup screen carry no arguments.
 */
class SetupDemoFragmentDirections private constructor() {
    companion object {
        fun actionSetupDemoFragmentToSupportFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_setupDemoFragment_to_supportFragment)

        fun actionSetupDemoFragmentToUserWeightFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_setupDemoFragment_to_userWeightFragment)
    }
}
