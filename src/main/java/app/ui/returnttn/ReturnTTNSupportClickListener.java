package app.ui.returnttn;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import b.q.v;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment;
import com.raldavo.core.R$string;

import app.analytics.AnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Opens support from the return TTN screen and records the help event first.
 */
public final class ReturnTTNSupportClickListener implements View.OnClickListener {
    public final ReturnTTNFragment fragment;

    public ReturnTTNSupportClickListener(ReturnTTNFragment returnTTNFragment) {
        this.fragment = returnTTNFragment;
    }

    @Override
    public final void onClick(View view) {
        ReturnTTNFragment returnTTNFragment = this.fragment;
        int i = ReturnTTNFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(returnTTNFragment, "this$0");
        MainViewModel sharedViewModel = returnTTNFragment.getSharedViewModel();
        AnalyticsEvents analyticsEvents = AnalyticsEvents.instance;
        // The event is logged before navigation is queued, so it is recorded even if navigation
        // never happens.
        sharedViewModel.logEvent(AnalyticsEvents.helpReturn);
        v navigationEvent = returnTTNFragment.getViewModel().navigationEvent;
        Objects.requireNonNull(ReturnTTNFragmentDirections.Companion);
        // Navigation goes through the view model's event rather than a direct NavController call;
        // the action id must exist in the nav graph or navigation fails at runtime.
        navigationEvent.l(R$string.a(new ActionOnlyNavDirections(R.id.action_returnTTNFragment_to_supportFragment)));
    }
}
