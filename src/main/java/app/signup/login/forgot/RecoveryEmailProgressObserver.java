/*
 * Mirrors ProgressState onto the RecoveryEmailFragment: progressButton shows progress and editText
 * is disabled only while the state equals Loading, and any other value, null included, restores
 * both.
 */
package app.signup.login.forgot;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;

import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryEmailProgressObserver implements Observer<Object> {
    public final RecoveryEmailFragment fragment;

    public RecoveryEmailProgressObserver(RecoveryEmailFragment recoveryEmailFragment) {
        this.fragment = recoveryEmailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressState progressState = (ProgressState) obj;
        RecoveryEmailFragment recoveryEmailFragment = this.fragment;
        // Only the button's progress flag is touched here; its enabled flag is set by
        // RecoveryEmailStateObserver.
        recoveryEmailFragment.getBinding().progressButton.setProgress(Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
        recoveryEmailFragment.getBinding().editText.setEnabled(!Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
    }
}
