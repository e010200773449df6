/*
 * Shows the send button's progress indicator only while the progress state is Loading; every other
 * state, a null value included, turns it off.
 */
package app.patient.sos.observer;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sos.PatientSosFragment;

import app.base.progress.ProgressState;

public final class SosProgressObserver implements Observer {
    public final PatientSosFragment fragment;

    public SosProgressObserver(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ProgressState progressState = (ProgressState) value;
        fragment.getBinding().progressButton.setProgress(progressState == ProgressState.Loading.INSTANCE);
    }
}
