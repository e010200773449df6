/*
 * Forwards each AcquaintanceAction emitted for a sign-up page to that page's host, which it
 * reaches through BasePageFragment.hostRef.
 */
package app.signup;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.BasePageFragment;

import app.signup.state.AcquaintanceAction;
import app.signup.state.AcquaintanceView;


import java.lang.ref.WeakReference;

public final class SignUpPageDataObserver implements Observer {
    public final BasePageFragment fragment;

    public SignUpPageDataObserver(BasePageFragment basePageFragment) {
        this.fragment = basePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BasePageFragment basePageFragment = this.fragment;
        AcquaintanceAction acquaintanceAction = (AcquaintanceAction) obj;
        WeakReference<AcquaintanceView> weakReference = basePageFragment.hostRef;
        // The host is held only weakly, so a null hostRef or a host that has already been
        // collected causes the action to be dropped, not queued.
        if (weakReference != null) {
            AcquaintanceView acquaintanceView = weakReference.get();
            if (acquaintanceView != null) {
                acquaintanceView.handleAction(acquaintanceAction);
            }
        }
    }
}
