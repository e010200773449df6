/*
 * Applies one expanded or collapsed state to the stats panel. When expanded, the steps chart shows
 * only the current value and the scroll view jumps to its bottom; when collapsed, it jumps to the
 * top. The toggle button gets the matching selected state and close or open icon. The direction is
 * fixed at construction, so each instance always applies the same one.
 */
package app.home.general;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.ChartDashboardBinding;

public final class StatsToggleRunnable implements Runnable {
    public final GeneralFragment fragment;
    public final boolean expanded;

    @Override // java.lang.Runnable
    public final void run() {
        CoreFragment coreFragment = this.fragment;
        boolean z = this.expanded;
        ((ChartDashboardBinding) coreFragment.getBinding()).statsPanel.stepsChart.setVisibleCurrentOnly(z);
        // 130 = View.FOCUS_DOWN, 33 = View.FOCUS_UP
        ((ChartDashboardBinding) coreFragment.getBinding()).scrollView.fullScroll(z ? 130 : 33);
        ((ChartDashboardBinding) coreFragment.getBinding()).statsPanel.toggleButton.setSelected(z);
        ((ChartDashboardBinding) coreFragment.getBinding()).statsPanel.toggleButton.setImageResource(z ? R.drawable.ic_button_close_stats : R.drawable.ic_button_open_stats);
    }

    public StatsToggleRunnable(GeneralFragment generalFragment, boolean z) {
        this.fragment = generalFragment;
        this.expanded = z;
    }
}
