/*
 * Collapses the fragment's stats chart by calling updateChartState(false), wrapped as a Runnable
 * so the collapse can be handed to code that runs it later.
 */
package app.home.general;

import com.talroren.patient.presentation.home.general.GeneralFragment;

public final class GeneralHideStatsRunnable implements Runnable {
    public final GeneralFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        GeneralFragment generalFragment = this.fragment;
        generalFragment.updateChartState(false);
    }

    public GeneralHideStatsRunnable(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
