/*
 * Observer that turns the invite program screen's main button progress on while the state equals
 * Loading and off for any other state.
 */
package app.invite.listeners;

import androidx.lifecycle.Observer;

import app.base.progress.ProgressState;

import com.talroren.patient.presentation.invite.InviteProgramFragment;

import app.ui.binding.ProgressScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InviteProgramLoadingObserver implements Observer {

    public final InviteProgramFragment fragment;

    public InviteProgramLoadingObserver(InviteProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value is unequal to Loading under areEqual, so it turns progress off instead of
        // throwing.
        ProgressState it = (ProgressState) obj;

        int defaultValue = InviteProgramFragment.defaultValue;
        ((ProgressScreenBinding) fragment.getBinding()).button.setProgress(Intrinsics.areEqual(it, ProgressState.Loading.INSTANCE));
    }
}
