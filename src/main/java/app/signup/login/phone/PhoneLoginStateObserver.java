/*
 * Reflects the phone login request's progress on the form by switching the progress button's
 * spinner and locking the phone field while the state is Loading.
 */
package app.signup.login.phone;

import app.base.progress.ProgressState;
import app.ui.binding.FormEditBinding;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneLoginStateObserver implements Observer {
    public final PhoneLoginFragment fragment;

    public PhoneLoginStateObserver(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override
    public final void onChanged(Object value) {
        PhoneLoginFragment phoneLoginFragment = this.fragment;
        ProgressState progressState = (ProgressState) value;
        // Only the Loading singleton counts as loading; null or any other state stops the progress
        // display and enables the phone field again.
        boolean isLoading = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
        ((FormEditBinding) phoneLoginFragment.getBinding()).progressButton.setProgress(isLoading);
        ((FormEditBinding) phoneLoginFragment.getBinding()).editText.setEnabled(!isLoading);
    }
}
