/*
 * Navigation arguments for the temperature bottom sheet, carrying one preselected Float that
 * fromBundle reads back from a Bundle.
 */
package app.patient.sos.change.observer

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangeTemperatureBottomSheetArgs(
    val preselectedTemperature: Float = 37.7f,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeTemperatureBottomSheetArgs {
            var __preselectedTemperature : Float
            bundle.classLoader = ChangeTemperatureBottomSheetArgs::class.java.classLoader
            // A missing key yields 37.7, the same as the constructor default, so an empty Bundle
            // gives the same args as the no-argument constructor.
            __preselectedTemperature = if (bundle.containsKey("preselectedTemperature")) {
                bundle.getFloat("preselectedTemperature")
            } else {
                37.7f
            }
            return ChangeTemperatureBottomSheetArgs(__preselectedTemperature)
        }
    }
}
