/*
 * Touch listener that, while the profile scroll view is not locked, enables scrolling on
 * ACTION_DOWN (0) or ACTION_MOVE (2) and disables it for others such as ACTION_UP.
 */
package app.profile;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.ControlScrollBinding;

import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.raldavo.core.CoreFragment;

public final class ScrollUnlockTouchListener implements View.OnTouchListener {
    public final ProfileFragment fragment;

    public ScrollUnlockTouchListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CoreFragment coreFragment = this.fragment;
        // A locked scroll view is left unchanged, so this listener cannot undo a lock.
        if (!((ControlScrollBinding) coreFragment.getBinding()).scrollView.isLocked) {
            ((ControlScrollBinding) coreFragment.getBinding()).scrollView.setEnabledScroll(motionEvent.getAction() == 0 || motionEvent.getAction() == 2);
        }
        // Returning false lets the event continue to the touched view.
        return false;
    }
}
