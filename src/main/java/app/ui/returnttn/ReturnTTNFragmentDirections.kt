/*
 * Wraps two navigation action ids as NavDirections for the navigation controller. The private
 * constructor leaves the companion's factories as the only way to get them.
 */
package app.ui.returnttn

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The actions out of the return-TTN screen carry no arguments. The support action has no factory:
 * its click listener builds it from the raw action id.
 */
class ReturnTTNFragmentDirections private constructor() {
    companion object {
        fun actionReturnTTNFragmentToBarcodeScannerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_returnTTNFragment_to_barcodeScannerFragment)

        fun actionReturnTTNFragmentToHomeHolderFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_returnTTNFragment_to_homeHolderFragment)
    }
}
