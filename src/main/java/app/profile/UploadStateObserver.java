/*
 * Reflects upload progress on the profile screen: while the state is Loading, the edit-avatar
 * button is disabled and the upload progress bar is shown and tinted.
 */
package app.profile;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;

import app.base.progress.ProgressState;
import app.ui.binding.ControlScrollBinding;

import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.raldavo.core.CoreFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UploadStateObserver implements Observer {
    public final ProfileFragment fragment;

    public UploadStateObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CoreFragment coreFragment = this.fragment;
        ProgressState state = (ProgressState) obj;
        // Compared with the Loading singleton, so every other state, and null, counts as not
        // loading.
        boolean isLoading = Intrinsics.areEqual(state, ProgressState.Loading.INSTANCE);
        ((ControlScrollBinding) coreFragment.getBinding()).btnEditAvatar.setEnabled(!isLoading);
        View view = ((ControlScrollBinding) coreFragment.getBinding()).pbUpload;
        // Hidden as GONE, so the bar takes no space when idle.
        view.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The tint is applied again on each Loading update, only while the bar is visible.
        if (isLoading) {
            ProgressBar progressBar = ((ControlScrollBinding) coreFragment.getBinding()).pbUpload;
            CoreExtensionsKt.tintProgress(progressBar);
        }
    }
}
