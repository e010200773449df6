/*
 * Cancel handler for a profile edit dialog. When the dialog is cancelled, it resets the view
 * model's message events to the idle progress state.
 */
package app.editprofile.nav;

import android.content.DialogInterface;

import app.base.progress.ProgressState;

import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment;


public final class EditProfileCancelListener implements DialogInterface.OnCancelListener {

    public final EditProfileFragment fragment;

    public EditProfileCancelListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int defaultValue = EditProfileFragment.defaultValue;
        // setValue delivers the reset synchronously, so observers see Idle before onCancel
        // returns. LiveData requires setValue on the main thread, where dialog callbacks arrive.
        fragment.getViewModel().messageEvents.setValue(ProgressState.Idle.INSTANCE);
    }
}
