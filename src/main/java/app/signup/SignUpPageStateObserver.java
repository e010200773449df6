package app.signup;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.BasePageFragment;

import app.base.progress.ProgressState;
import app.signup.state.AcquaintanceView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Forwards a page's progress state to its host, if still alive, then to the page itself.
 */
public final class SignUpPageStateObserver implements Observer {
    public final BasePageFragment fragment;

    public SignUpPageStateObserver(BasePageFragment basePageFragment) {
        this.fragment = basePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BasePageFragment basePageFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        Intrinsics.checkNotNullParameter(basePageFragment, "this$0");
        // The host is held weakly; if it is null or collected, only the page is notified.
        WeakReference<AcquaintanceView> weakReference = basePageFragment.hostRef;
        if (weakReference != null) {
            AcquaintanceView acquaintanceView = weakReference.get();
            if (acquaintanceView != null) {
                Intrinsics.checkNotNullExpressionValue(progressState, "state");
                acquaintanceView.bindItem(progressState, basePageFragment.pageIndex);
            }
        }
        // The page always gets the state, even with no host.
        Intrinsics.checkNotNullExpressionValue(progressState, "state");
        basePageFragment.onStateChanged(progressState);
    }
}
