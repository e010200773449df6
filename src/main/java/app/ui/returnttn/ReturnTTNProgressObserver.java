package app.ui.returnttn;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment;
import com.raldavo.core.CoreFragment;

import app.base.state.ProgressState;
import app.ui.binding.ProgressSearchBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows progress on the button and locks the TTN field while loading.
 */
public final class ReturnTTNProgressObserver implements Observer {
    public final ReturnTTNFragment fragment;

    public ReturnTTNProgressObserver(ReturnTTNFragment returnTTNFragment) {
        this.fragment = returnTTNFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CoreFragment returnTTNFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        int i = ReturnTTNFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(returnTTNFragment, "this$0");
        // Only Loading counts as busy; any other state, including null, re-enables the field.
        boolean areEqual = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
        ((ProgressSearchBinding) returnTTNFragment.getBinding()).progressButton.setProgress(areEqual);
        ((ProgressSearchBinding) returnTTNFragment.getBinding()).editField.setEnabled(!areEqual);
    }
}
