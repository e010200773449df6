/*
 * Passes an observed temperature into the SOS view model, then refreshes the fragment's send
 * button.
 */
package app.patient.sos.observer;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.talroren.patient.presentation.sos.PatientSosViewModel;

public final class SosTemperatureObserver implements Observer {
    public final PatientSosViewModel viewModel;
    public final PatientSosFragment fragment;

    public SosTemperatureObserver(PatientSosViewModel viewModel, PatientSosFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Float temperature = (Float) value;
        // A null value skips the view model update, but the send button is refreshed in either
        // case.
        if (temperature != null) {
            viewModel.changeTemperature(temperature);
        }

        fragment.updateSendButton();
    }
}
