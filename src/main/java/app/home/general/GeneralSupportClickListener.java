/*
 * On a click, logs the help analytics event through the shared view model. It then emits a
 * navigation event on the fragment view model's actionEvents, wrapping the action from the home
 * holder to the support screen. Logging always happens before navigation is requested.
 */
package app.home.general;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.base.event.Emitter;
import app.base.feedback.NavigationEvent;
import app.analytics.AnalyticsEvents;

import com.raldavo.core.CoreExtensionsKt;
import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.GeneralFragment;

public final class GeneralSupportClickListener implements android.view.View.OnClickListener {
    public final GeneralFragment fragment;

    @Override
    public final void onClick(View view) {
        GeneralFragment generalFragment = this.fragment;
        generalFragment.getSharedViewModel().logEvent(AnalyticsEvents.helpMain);
        Emitter<NavigationEvent> actionEvents = generalFragment.getViewModel().actionEvents;
        actionEvents.emit(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_homeHolderFragment_to_supportFragment)));
    }

    public GeneralSupportClickListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
