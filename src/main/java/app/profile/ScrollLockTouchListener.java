/*
 * Touch listener that disables the profile scroll view on ACTION_DOWN (action 0) and enables it
 * for any other action, so scrolling is off while a touch starts on the view it is attached to.
 */
package app.profile;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.ControlScrollBinding;

import com.talroren.patient.presentation.home.profile.ProfileFragment;
import com.raldavo.core.CoreFragment;

public final class ScrollLockTouchListener implements View.OnTouchListener {
    public final ProfileFragment fragment;

    public ScrollLockTouchListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CoreFragment coreFragment = this.fragment;
        ((ControlScrollBinding) coreFragment.getBinding()).scrollView.setEnabledScroll(motionEvent.getAction() != 0);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
