/*
 * Maps the return form's ProgressState onto its submit button and input field: while loading, the
 * button shows progress and the field is locked.
 */
package app.ui.returnttn;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment;

import app.base.progress.ProgressState;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnTTNProgressObserver implements Observer {
    public final ReturnTTNFragment fragment;

    public ReturnTTNProgressObserver(ReturnTTNFragment returnTTNFragment) {
        this.fragment = returnTTNFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ReturnTTNFragment returnTTNFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        int i = ReturnTTNFragment.defaultFlag;
        // Only the Loading singleton counts as loading. Any other state, null included because
        // areEqual is null-safe, turns progress off and re-enables the edit text.
        boolean areEqual = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
        returnTTNFragment.binding.progressButton.setProgress(areEqual);
        returnTTNFragment.binding.editText.setEnabled(!areEqual);
    }
}
