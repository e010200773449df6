/*
 * Does the inverse of GeneralScrollTouchListener. A press (action 0, ACTION_DOWN) on the touched
 * view disables dashboard scrolling, and every later action, such as move or up, enables it again.
 */
package app.home.general;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.ChartDashboardBinding;

import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.raldavo.core.CoreFragment;

public final class GeneralScrollTouchReleaseListener implements View.OnTouchListener {
    public final GeneralFragment fragment;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CoreFragment coreFragment = this.fragment;
        ((ChartDashboardBinding) coreFragment.getBinding()).scrollView.setEnabledScroll(motionEvent.getAction() != 0);
        // False leaves the event unconsumed, so the touched view still receives it.
        return false;
    }

    public GeneralScrollTouchReleaseListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
