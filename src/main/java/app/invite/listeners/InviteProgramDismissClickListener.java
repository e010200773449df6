/*
 * Stateless dialog button handler that only dismisses the dialog. Because it holds no fragment
 * reference, its single static instance can be reused by any dialog.
 */
package app.invite.listeners;

import android.content.DialogInterface;

import com.talroren.patient.presentation.invite.InviteProgramFragment;

public final class InviteProgramDismissClickListener implements DialogInterface.OnClickListener {

    public static final InviteProgramDismissClickListener instance = new InviteProgramDismissClickListener();

    public InviteProgramDismissClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = InviteProgramFragment.defaultValue;
        dialog.dismiss();
    }
}
