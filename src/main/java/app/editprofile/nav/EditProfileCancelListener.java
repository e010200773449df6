package app.editprofile.nav;

import android.content.DialogInterface;

import app.base.progress.ProgressState;

import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when the edit-profile dialog is cancelled by back press or outside touch, which skips the
 * button listeners.
 */
public final class EditProfileCancelListener implements DialogInterface.OnCancelListener {

    public final EditProfileFragment fragment;

    public EditProfileCancelListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        EditProfileFragment this$0 = fragment;

        int defaultValue = EditProfileFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Same Idle reset as the negative button, so the message state resets whichever way the
        // dialog goes away.
        this$0.getViewModel().messageEvents.setValue(ProgressState.Idle.INSTANCE);
    }
}
