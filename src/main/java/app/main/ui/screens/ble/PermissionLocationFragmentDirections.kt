/*
 * Builds the navigation action from the location-permission screen to the device search screen.
 */
package app.main.ui.screens.ble

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talroren.patient.R

/**
 * The one action out of the location-permission screen carries no arguments.
 */
class PermissionLocationFragmentDirections private constructor() {
    companion object {
        /**
         * Each call returns a new ActionOnlyNavDirections with an empty argument Bundle.
         */
        fun actionPermissionLocationFragmentToFindConnectDeviceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_permissionLocationFragment_to_findConnectDeviceFragment)
    }
}
