/*
 * Maps checks in the pain toggle group onto the SOS fragment's view model, setting edema, pain or
 * both as the pain type for the matching button id.
 */
package app.patient.sos.observer

import com.talroren.networking.domain.model.constant.PainType
import com.talroren.patient.R
import com.talroren.patient.presentation.sos.PatientSosFragment
import com.talroren.patient.presentation.util.view.accent_toggle.AccentGroupView

class PainToggleListener(private val fragment: PatientSosFragment) :
    AccentGroupView.OnButtonCheckedListener {

    override fun onButtonChecked(
        checkedId: Int,
        isChecked: Boolean,
    ) {
        if (isChecked) {
            when (checkedId) {
                R.id.toggleEdema -> fragment.viewModel.setPainType(PainType.EDEMA)
                R.id.togglePain -> fragment.viewModel.setPainType(PainType.PAIN)
                R.id.toggleBoth -> fragment.viewModel.setPainType(PainType.PAIN_EDEMA)
                else -> null
            }
        }
        // Runs on every callback, including unchecks and unknown ids, so the send button state is
        // refreshed after any toggle change.
        fragment.updateSendButton()
    }
}
