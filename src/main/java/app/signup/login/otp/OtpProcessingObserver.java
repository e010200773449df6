/*
 * Mirrors the OTP submission progress state on the entry screen. On each emitted ProgressState it
 * shows or hides the progress bar, tints it, and dims and locks the four digit fields while
 * loading. It restores them otherwise, so the user cannot edit the code while a request is
 * running.
 */
package app.signup.login.otp;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;
import app.ui.binding.EditFormBinding;

import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment;

import com.raldavo.core.CoreExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OtpProcessingObserver implements Observer {
    public final EnterOtpFragment fragment;

    public OtpProcessingObserver(EnterOtpFragment enterOtpFragment) {
        this.fragment = enterOtpFragment;
    }

    @Override
    public final void onChanged(Object value) {
        EnterOtpFragment enterOtpFragment = this.fragment;
        // The emitted value is cast directly, so this observer expects only ProgressState values
        // or null.
        ProgressState progressState = (ProgressState) value;
        // Only the Loading singleton counts as loading; Intrinsics.areEqual accepts null, so a
        // null or any other state is treated as idle.
        boolean isLoading = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
        // Drives the field appearance below: Loading gives alpha 0.5 with all four fields
        // disabled, and any other state gives alpha 1.0 with them enabled again.
        float alpha = isLoading ? 0.5f : 1.0f;
        ((EditFormBinding) enterOtpFragment.getBinding()).progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        ProgressBar progressBar = ((EditFormBinding) enterOtpFragment.getBinding()).progressBar;
        // The tint is applied on every update, whether the bar has just been shown or hidden.
        CoreExtensionsKt.tintProgress(progressBar);
        ((EditFormBinding) enterOtpFragment.getBinding()).firstEdit.setAlpha(alpha);
        ((EditFormBinding) enterOtpFragment.getBinding()).secondEdit.setAlpha(alpha);
        ((EditFormBinding) enterOtpFragment.getBinding()).thirdEdit.setAlpha(alpha);
        ((EditFormBinding) enterOtpFragment.getBinding()).fourthEdit.setAlpha(alpha);
        ((EditFormBinding) enterOtpFragment.getBinding()).firstEdit.setEnabled(!isLoading);
        ((EditFormBinding) enterOtpFragment.getBinding()).secondEdit.setEnabled(!isLoading);
        ((EditFormBinding) enterOtpFragment.getBinding()).thirdEdit.setEnabled(!isLoading);
        ((EditFormBinding) enterOtpFragment.getBinding()).fourthEdit.setEnabled(!isLoading);
    }
}
