/*
 * Forwards pain-level slider changes to the SOS view model.
 */
package app.patient.sos.observer;

import com.talroren.patient.presentation.sos.PatientSosFragment;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;

public final class SosPainLevelListener implements Slider.OnChangeListener {
    public final PatientSosFragment fragment;

    public SosPainLevelListener(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        // Only user changes are forwarded, so values set on the slider from code do not go back to
        // the view model.
        if (fromUser) {
            fragment.getViewModel().changePainLevel(value);
        }

    }
}
