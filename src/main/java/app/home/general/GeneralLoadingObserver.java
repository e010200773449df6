/*
 * Mirrors progress states in the dashboard. While the state is Loading, linearContainer is shown,
 * the connect button is disabled and the progress bar is tinted. Any other state hides the
 * container and re-enables the button.
 */
package app.home.general;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.raldavo.core.CoreExtensionsKt;
import com.raldavo.core.CoreFragment;

import app.ui.binding.ChartDashboardBinding;

import app.base.progress.ProgressState;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralLoadingObserver implements Observer<Object> {
    public final GeneralFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CoreFragment coreFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        // The check uses equality with the single Loading instance, so every other state, null
        // included, counts as not loading.
        boolean isLoading = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
        View linearLayout = ((ChartDashboardBinding) coreFragment.getBinding()).linearContainer;
        linearLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        ((ChartDashboardBinding) coreFragment.getBinding()).statsPanel.connectButton.setEnabled(!isLoading);
        // The tint is applied only when entering Loading; other states leave the progress bar's
        // tint as it was.
        if (isLoading) {
            ProgressBar progressBar = ((ChartDashboardBinding) coreFragment.getBinding()).progressBar;
            CoreExtensionsKt.tintProgress(progressBar);
        }
    }

    public GeneralLoadingObserver(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
