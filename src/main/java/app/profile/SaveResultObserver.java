/*
 * Handles a boolean activity result: on true it passes the shared SaveResult.photoUri to the
 * profile fragment's onImagePicked, and on false it does nothing.
 */
package app.profile;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import app.main.ui.attrs.result.SaveResult;

import com.talroren.patient.presentation.home.profile.ProfileFragment;

public final class SaveResultObserver implements ActivityResultCallback {
    public final ProfileFragment fragment;

    public SaveResultObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        Boolean success = (Boolean) obj;
        // Only a success result uses photoUri, so a cancelled or failed capture never reaches
        // onImagePicked.
        if (success) {
            Context context = profileFragment.requireContext();
            profileFragment.onImagePicked(SaveResult.photoUri);
        }
    }
}
