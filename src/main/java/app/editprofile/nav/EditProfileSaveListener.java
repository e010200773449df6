/*
 * Dialog button handler that saves the profile. It passes the form's address field text to the
 * view model's saveProfile and then closes the dialog.
 */
package app.editprofile.nav;

import android.content.DialogInterface;

import app.ui.binding.GenderSignUpFormBinding;

import com.talroren.patient.presentation.home.profile.edit.EditProfileFragment;


public final class EditProfileSaveListener implements DialogInterface.OnClickListener {

    public final EditProfileFragment fragment;

    public EditProfileSaveListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = EditProfileFragment.defaultValue;
        // The binding is read at click time, so the saved text is whatever the field holds when
        // the button is pressed. The fragment's binding must still exist at that moment.
        fragment.getViewModel().saveProfile(((GenderSignUpFormBinding) fragment.getBinding()).addressEdit.getText());
        dialog.dismiss();
    }
}
