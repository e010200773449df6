/*
 * Stores the vertical scroll offset of its view in the fragment's requestCounter on each scroll
 * change. GeneralTouchListener reads that value on finger release to decide whether the stats
 * open.
 */
package app.home.general;

import android.view.View;

import com.talroren.patient.presentation.home.general.GeneralFragment;

public final class GeneralScrollChangeListener implements View.OnScrollChangeListener {
    public final GeneralFragment fragment;

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        GeneralFragment generalFragment = this.fragment;
        // Only scrollY is kept; the horizontal offset and both old offsets are dropped.
        generalFragment.requestCounter.set(scrollY);
    }

    public GeneralScrollChangeListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
