/*
 * Receives the result of an activity result launch, casts it to a Uri and hands it unchanged to
 * the profile fragment's onImagePicked.
 */
package app.profile;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.talroren.patient.presentation.home.profile.ProfileFragment;

public final class AvatarPickObserver implements ActivityResultCallback {
    public final ProfileFragment fragment;

    public AvatarPickObserver(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ProfileFragment profileFragment = this.fragment;
        Uri uri = (Uri) obj;
        profileFragment.onImagePicked(uri);
    }
}
