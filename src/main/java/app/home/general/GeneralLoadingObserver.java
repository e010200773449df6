package app.home.general;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.R$attr;

import b.q.w;

import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.ChartDashboardBinding;

import app.core.base.progress.ProgressState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the loading container and disables the connect button only while the state is Loading. Any
 * other state, including null, counts as not loading.
 */
public final class GeneralLoadingObserver implements w {
    public final GeneralFragment fragment;

    @Override // b.q.w
    public final void a(Object obj) {
        CoreFragment coreFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        GeneralFragment.CompanionObject companion = GeneralFragment.Companion;
        Intrinsics.f(coreFragment, "this$0");
        boolean isLoading = Intrinsics.b(progressState, ProgressState.Loading.INSTANCE);
        View linearLayout = ((ChartDashboardBinding) coreFragment.getBinding()).linearContainer;
        Intrinsics.e(linearLayout, "binding.pbLoadProgram");
        // 0 is View.VISIBLE and 8 is View.GONE.
        linearLayout.setVisibility(isLoading ? 0 : 8);
        ((ChartDashboardBinding) coreFragment.getBinding()).statsPanel.connectButton.setEnabled(!isLoading);
        if (isLoading) {
            ProgressBar progressBar = ((ChartDashboardBinding) coreFragment.getBinding()).progressBar;
            Intrinsics.e(progressBar, "binding.pbLoad");
            // This is applied to the progress bar only when loading starts.
            R$attr.w0(progressBar);
        }
    }

    public GeneralLoadingObserver(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
