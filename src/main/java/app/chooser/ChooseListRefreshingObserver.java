/*
 * Shows the swipe-refresh spinner while the observed progress state is Loading and hides it for
 * any other state.
 */
package app.chooser;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.chooser.ChooseListFragment;
import com.raldavo.core.CoreBottomSheet;

import app.ui.binding.RefreshListBinding;

import app.base.progress.ProgressState;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseListRefreshingObserver implements Observer {

    public final ChooseListFragment fragment;

    public ChooseListRefreshingObserver(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        CoreBottomSheet sheet = this.fragment;
        // areEqual compares against the non-null Loading singleton, so a null state counts as not
        // loading and turns the spinner off.
        ProgressState state = (ProgressState) t;
        ((RefreshListBinding) sheet.getBinding()).refreshLayout.setRefreshing(Intrinsics.areEqual(state, ProgressState.Loading.INSTANCE));
    }
}
