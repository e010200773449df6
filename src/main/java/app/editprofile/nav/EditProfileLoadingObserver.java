/*
 * Observer that mirrors a progress state onto the profile edit form's progress button, showing
 * progress exactly while the state equals Loading.
 */
package app.editprofile.nav;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;
import app.ui.binding.GenderSignUpFormBinding;

import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileLoadingObserver implements Observer {

    public final EditProfileFragment fragment;

    public EditProfileLoadingObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData carries ProgressState. A null value compares
        // unequal to Loading under areEqual, which handles null without throwing, so null turns
        // progress off.
        ProgressState it = (ProgressState) obj;

        int defaultValue = EditProfileFragment.defaultValue;
        ((GenderSignUpFormBinding) fragment.getBinding()).progressButton.setProgress(Intrinsics.areEqual(it, ProgressState.Loading.INSTANCE));
    }
}
