/*
 * Builds navigation directions from the SOS screen to the temperature bottom sheet, carrying a
 * preselected temperature that defaults to 37.7 when the caller gives none.
 */
package app.patient.sos.observer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talroren.patient.R

class PatientSosFragmentDirections private constructor() {
    companion object {
        /**
         * Named after the graph's global action, but built on this screen's own action to the same
         * sheet.
         */
        fun actionToChangeTemperatureBottomSheet(preselectedTemperature: Float = 37.7F): NavDirections =
            ActionPatientSosFragmentToChangeTemperatureBottomSheet(preselectedTemperature)
    }

    class ActionPatientSosFragmentToChangeTemperatureBottomSheet(val preselectedTemperature: Float = 37.7F) : NavDirections {
        override val actionId: Int get() = R.id.action_patientSosFragment_to_changeTemperatureBottomSheet

        /**
         * Builds a fresh Bundle on each read and stores the temperature under the key
         * preselectedTemperature, which the receiving sheet must read back by that same name.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putFloat("preselectedTemperature", this.preselectedTemperature)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionPatientSosFragmentToChangeTemperatureBottomSheet) return false
            // Float.compareTo counts two NaN values as equal and 0.0 as different from -0.0,
            // matching the bit-based hashCode below.
            if (this.preselectedTemperature.compareTo(other.preselectedTemperature) != 0) return false
            return true
        }

        override fun hashCode(): Int = preselectedTemperature.toBits()

        override fun toString(): String = buildString {
            append("ActionPatientSosFragmentToChangeTemperatureBottomSheet(preselectedTemperature=")
            append(preselectedTemperature)
            append(')')
        }
    }
}
