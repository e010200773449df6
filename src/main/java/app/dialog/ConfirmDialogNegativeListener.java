/*
 * Handles the negative button of a PatientDialog by running the dialog's negative callback, if one
 * is set, and then dismissing the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
	public final PatientDialog fragment;

	public ConfirmDialogNegativeListener(PatientDialog patientDialog) {
		this.fragment = patientDialog;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		PatientDialog patientDialog = this.fragment;
		Function0<Unit> onNegativeClick = patientDialog.getOnNegativeClick();
		if (onNegativeClick != null) {
			onNegativeClick.invoke();
		}
		// Dismissal runs after the callback, and also when no callback is set.
		dialogInterface.dismiss();
	}
}
