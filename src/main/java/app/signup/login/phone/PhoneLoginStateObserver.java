package app.signup.login.phone;

import app.base.ui.state.ProgressState;
import app.ui.binding.FormEditBinding;

import b.q.w;

import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment;

import f.s.b.o;

/**
 * Mirrors the progress state on the phone login form.
 */
public final class PhoneLoginStateObserver implements w {
    public final PhoneLoginFragment fragment;

    public PhoneLoginStateObserver(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void a(Object value) {
        PhoneLoginFragment phoneLoginFragment = this.fragment;
        ProgressState progressState = (ProgressState) value;
        // Only the Loading state counts as busy; any other state, null included, re-enables input.
        boolean isLoading = o.b(progressState, ProgressState.Loading.INSTANCE);
        ((FormEditBinding) phoneLoginFragment.getBinding()).progressButton.setProgress(isLoading);
        ((FormEditBinding) phoneLoginFragment.getBinding()).editText.setEnabled(!isLoading);
    }
}
