/*
 * Relays each ProgressState of a sign-up page to its host, tagged with the page's pageIndex so the
 * host can update that page's item, and then lets the page react itself.
 */
package app.signup;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.BasePageFragment;

import app.base.progress.ProgressState;
import app.signup.state.AcquaintanceView;


import java.lang.ref.WeakReference;

public final class SignUpPageStateObserver implements Observer {
    public final BasePageFragment fragment;

    public SignUpPageStateObserver(BasePageFragment basePageFragment) {
        this.fragment = basePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BasePageFragment basePageFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        WeakReference<AcquaintanceView> weakReference = basePageFragment.hostRef;
        // Delivery to the host is skipped when hostRef is null or has been cleared.
        if (weakReference != null) {
            AcquaintanceView acquaintanceView = weakReference.get();
            if (acquaintanceView != null) {
                acquaintanceView.bindItem(progressState, basePageFragment.pageIndex);
            }
        }
        // Runs even when no host received the state, so the page's own onStateChanged sees every
        // emission.
        basePageFragment.onStateChanged(progressState);
    }
}
