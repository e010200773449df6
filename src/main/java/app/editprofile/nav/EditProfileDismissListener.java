/*
 * Button click handler for a profile edit dialog. It resets the view model's message events to
 * idle and then dismisses the dialog.
 */
package app.editprofile.nav;

import android.content.DialogInterface;

import app.base.progress.ProgressState;

import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment;


public final class EditProfileDismissListener implements DialogInterface.OnClickListener {

    public final EditProfileFragment fragment;

    public EditProfileDismissListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = EditProfileFragment.defaultValue;
        fragment.getViewModel().messageEvents.setValue(ProgressState.Idle.INSTANCE);
        // The dialog closes only after the reset, so the message state is already idle by then.
        // The which argument is ignored, so every button wired to this listener acts the same.
        dialog.dismiss();
    }
}
