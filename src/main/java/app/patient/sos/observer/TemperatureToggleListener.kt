/*
 * Forwards the yes/no temperature toggle to the SOS view model, switching temperature reporting on
 * or off, then refreshes the fragment's send button after any callback, checked or not.
 */
package app.patient.sos.observer

import com.talroren.patient.R
import com.talroren.patient.presentation.sos.PatientSosFragment
import com.talroren.patient.presentation.util.view.accent_toggle.AccentGroupView

class TemperatureToggleListener(private val fragment: PatientSosFragment) :
    AccentGroupView.OnButtonCheckedListener {

    override fun onButtonChecked(
        checkedId: Int,
        isChecked: Boolean,
    ) {
        if (isChecked) {
            when (checkedId) {
                R.id.toggleTempNo -> fragment.viewModel.toggleTemperature(false)
                R.id.toggleTempYes -> fragment.viewModel.toggleTemperature(true)
                else -> null
            }
        }
        fragment.updateSendButton()
    }
}
