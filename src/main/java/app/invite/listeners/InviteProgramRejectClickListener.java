/*
 * Dialog button handler that rejects the invite program. It starts the view model's reject
 * coroutine and closes the dialog without waiting for it to finish.
 */
package app.invite.listeners;

import android.content.DialogInterface;

import androidx.core.app.AppOpsManagerCompat;

import com.talroren.patient.presentation.invite.InviteProgramFragment;
import com.talroren.patient.presentation.invite.InviteProgramViewModel;
import com.talroren.patient.presentation.invite.InviteProgramViewModel$rejectProgram$1;
import com.tbuonomo.viewpagerdotsindicator.R$id;


import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class InviteProgramRejectClickListener implements DialogInterface.OnClickListener {

    public final InviteProgramFragment fragment;

    public InviteProgramRejectClickListener(InviteProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = InviteProgramFragment.defaultValue;
        InviteProgramViewModel viewModel = fragment.getViewModel();
        // requireNonNull throws a NullPointerException before anything is launched if the fragment
        // returns no view model.
        Objects.requireNonNull(viewModel);
        CoroutineScope viewModelScope = AppOpsManagerCompat.C(viewModel);
        Dispatchers dispatchers = Dispatchers.INSTANCE;

        // Launch the reject request in the view model's scope
        R$id.T0(viewModelScope, Dispatchers.c, null,
                new InviteProgramViewModel$rejectProgram$1(viewModel, null), 2, null);

        // The dialog closes right after the launch call while the reject work continues in the
        // coroutine. Any outcome of that work can only reach the screen through the view model,
        // not through this dialog.
        dialog.dismiss();
    }
}
