/*
 * Counts long clicks in the fragment's tabPosition field and shows a delete-all dialog on every
 * second one, with the dialog's positive button running DeleteAccountAction.
 */
package app.ui.delivery;

import android.content.Context;
import android.view.View;

import app.dialog.PatientDialog;

import com.talroren.patient.presentation.dialog.DialogType;
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;
import com.talroren.patient.presentation.sign_up.delivery.DeleteAccountAction;

public final class DeliveryLongClickListener implements View.OnLongClickListener {
    public final DeliveryFragment fragment;

    @Override
    public final boolean onLongClick(View view) {
        // Every second long click opens the delete-account dialog
        fragment.tabPosition++;
        // The counter lives on the fragment, so any other write to tabPosition shifts when the
        // dialog appears. Reaching 2 resets it to 0 before the dialog is shown.
        if (fragment.tabPosition == 2) {
            fragment.tabPosition = 0;
            PatientDialog patientDialog = new PatientDialog(DialogType.DIALOG_DELETE_ALL);
            patientDialog.setOnPositiveClick(new DeleteAccountAction(fragment));
            Context requireContext = fragment.requireContext();
            patientDialog.show(requireContext);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public DeliveryLongClickListener(DeliveryFragment fragment) {
        this.fragment = fragment;
    }
}
