/*
 * Sign-out dialog button handler: it fetches the profile view model, drops the device connection
 * through the SDK singleton, asks the view model to sign out, then dismisses the dialog.
 */
package app.profile;

import android.content.DialogInterface;

import com.talroren.devicesdk.CBMDeviceSDK;
import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.talroren.patient.presentation.home.profile.ProfileViewModel;

import java.util.Objects;


public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public SignOutClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment profileFragment = this.fragment;
        ProfileViewModel model = profileFragment.getViewModel();
        // Throws if the fragment has no view model, before any connection is dropped.
        Objects.requireNonNull(model);
        // The connection is dropped before signOut runs, so no device link remains once sign-out
        // starts.
        CBMDeviceSDK.Companion.getInstance().dropConnection("call signOut()");
        model.signOut();
        dialogInterface.dismiss();
    }
}
