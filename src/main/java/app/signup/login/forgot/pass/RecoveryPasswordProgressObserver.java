/*
 * Mirrors ProgressState onto the RecoveryPasswordFragment: while the state equals Loading,
 * progressButton shows progress and editText is disabled, and any other value, null included,
 * undoes both.
 */
package app.signup.login.forgot.pass;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;
import app.ui.binding.ProgressFormBinding;

import com.talroren.patient.presentation.sign_up.login.forgot.pass.RecoveryPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryPasswordProgressObserver implements Observer<Object> {
    public final RecoveryPasswordFragment fragment;

    public RecoveryPasswordProgressObserver(RecoveryPasswordFragment recoveryPasswordFragment) {
        this.fragment = recoveryPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressState progressState = (ProgressState) obj;
        RecoveryPasswordFragment recoveryPasswordFragment = this.fragment;
        // Only the button's progress flag is set here; whether it is enabled comes from
        // isDoneButtonEnabled in RecoveryPasswordStateObserver.
        recoveryPasswordFragment.getBinding().progressButton.setProgress(Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
        recoveryPasswordFragment.getBinding().editText.setEnabled(!Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
    }
}
