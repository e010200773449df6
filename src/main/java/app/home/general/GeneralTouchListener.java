/*
 * On finger release over its view, decides whether the stats panel is expanded. It compares the
 * scroll offset stored in requestCounter with the panel height, then sets the toggle button's
 * selected state and the chart state to match.
 */
package app.home.general;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.ChartDashboardBinding;

import com.talroren.patient.presentation.home.general.GeneralFragment;

public final class GeneralTouchListener implements View.OnTouchListener {
    public final GeneralFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        GeneralFragment generalFragment = this.fragment;
        if (motionEvent.getAction() == 1) {
            // on release, the stats are opened once scrolled past 40% of the panel height
            if (((double) (((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.getRoot().getHeight() / ((double) 2.5f))) < ((double) generalFragment.requestCounter.get())) {
                z = false;
            }
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.toggleButton.setSelected(true ^ z);
            generalFragment.updateChartState(!z);
        }
        // The event is not consumed, so scrolling still proceeds.
        return false;
    }

    public GeneralTouchListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
