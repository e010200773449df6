/*
 * Lets the dashboard scroll view scroll only during a press. Action 0 (ACTION_DOWN) enables
 * scrolling, and every later action, such as move or up, disables it.
 */
package app.home.general;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.ChartDashboardBinding;

import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.raldavo.core.CoreFragment;

public final class GeneralScrollTouchListener implements View.OnTouchListener {
    public final GeneralFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CoreFragment coreFragment = this.fragment;
        ((ChartDashboardBinding) coreFragment.getBinding()).scrollView.setEnabledScroll(motionEvent.getAction() == 0);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false;
    }

    public GeneralScrollTouchListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
