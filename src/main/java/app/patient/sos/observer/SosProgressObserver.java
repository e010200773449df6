package app.patient.sos.observer;

import b.q.Observer;

import com.talroren.patient.presentation.sos.PatientSosFragment;

import app.base.state.ProgressState;
import app.ui.binding.AccentSettingsBinding;

import f.s.b.Intrinsics;

/**
 * Shows the send button's spinner only for the Loading state; every other state, Idle included,
 * hides it.
 */
public final class SosProgressObserver implements Observer {
    public final PatientSosFragment fragment;

    public SosProgressObserver(PatientSosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PatientSosFragment fragment = this.fragment;
        ProgressState progressState = (ProgressState) value;
        Intrinsics.f(fragment, "this$0");
        ((AccentSettingsBinding) fragment.getBinding()).progressButton.setProgress(Intrinsics.b(progressState, ProgressState.Loading.INSTANCE));
    }
}
