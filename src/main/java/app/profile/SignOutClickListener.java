package app.profile;

import android.content.DialogInterface;

import com.talroren.devicesdk.CBMDeviceSDK;
import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.talroren.patient.presentation.home.profile.ProfileViewModel;
import com.talroren.patient.presentation.home.profile.ProfileViewModel$signOut$1;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

/**
 * Confirms sign-out: drops the device connection first, then starts the view model's sign-out
 * coroutine on Dispatchers.c.
 */
public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public SignOutClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment profileFragment = this.fragment;
        ProfileViewModel model = profileFragment.getViewModel();
        Objects.requireNonNull(model);
        // The connection is dropped before the sign-out coroutine is launched.
        CBMDeviceSDK.Companion.getInstance().dropConnection("call signOut()");
        Dispatchers dispatchers = Dispatchers.a;
        R$id.T0(model, Dispatchers.c, null, new ProfileViewModel$signOut$1(model, null), 2, null);
        // The dialog closes right away without waiting for the sign-out to finish.
        dialogInterface.dismiss();
    }
}
