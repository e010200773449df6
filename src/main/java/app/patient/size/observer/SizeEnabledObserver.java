/*
 * Keeps the height, weight and operation date fields editable only while the progress state is
 * Idle, so sign-up size data cannot be changed while work is under way; any other state disables
 * all three fields.
 */
package app.patient.size.observer;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment;

import app.base.progress.ProgressState;
import app.ui.binding.DateInputFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SizeEnabledObserver implements Observer {
    public final PatientSizeFragment fragment;

    public SizeEnabledObserver(PatientSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ProgressState progressState = (ProgressState) value;
        boolean isBusy;
        // A null value also counts as busy, because it is not equal to Idle.
        if (!Intrinsics.areEqual(progressState, ProgressState.Idle.INSTANCE)) {
            isBusy = true;
        } else {
            isBusy = false;
        }

        ((DateInputFormBinding) fragment.getBinding()).etHeight.setEnabled(isBusy ^ true);
        ((DateInputFormBinding) fragment.getBinding()).etWeight.setEnabled(isBusy ^ true);
        ((DateInputFormBinding) fragment.getBinding()).inputDateOperational.setEnabled(isBusy ^ true);
    }
}
