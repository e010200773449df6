/*
 * Mirrors the login ProgressState onto the LoginFragment's binding. While the state is Loading,
 * both inputs are disabled and the button shows progress; any other value reverses both.
 */
package app.signup.login;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;
import app.ui.binding.SettingsFormBinding;

import com.talroren.patient.presentation.sign_up.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginProgressObserver implements Observer<Object> {
    public final LoginFragment fragment;

    public LoginProgressObserver(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ProgressState progressState = (ProgressState) obj;
        LoginFragment loginFragment = this.fragment;
        // areEqual accepts null, so a null state counts as not loading and enables the inputs.
        loginFragment.getBinding().firstInput.setEnabled(!Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
        loginFragment.getBinding().secondInput.setEnabled(!Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
        loginFragment.getBinding().button.setProgress(Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
    }
}
