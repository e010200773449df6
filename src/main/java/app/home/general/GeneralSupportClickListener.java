package app.home.general;

import android.view.View;

import app.core.base.event.Emitter;
import app.base.feedback.NavigationEvent;
import app.home.HomeHolderFragmentDirections;
import app.analytics.AnalyticsEvents;
import app.toolkit.ktx.navigation.NavigationExtensions;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.GeneralFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens support from the home screen.
 */
public final class GeneralSupportClickListener implements android.view.View.OnClickListener {
    public final GeneralFragment fragment;

    @Override
    public final void onClick(View view) {
        GeneralFragment generalFragment = this.fragment;
        GeneralFragment.CompanionObject companionObject = GeneralFragment.Companion;
        Intrinsics.f(generalFragment, "this$0");
        // The analytics event is logged before the navigation event is emitted, so the tap is
        // recorded even if the navigation is not carried out.
        generalFragment.getSharedViewModel().logEvent(AnalyticsEvents.helpMain);
        Emitter<NavigationEvent> actionEvents = generalFragment.getViewModel().actionEvents;
        // Navigation goes through the view model emitter instead of a direct call.
        NavigationExtensions.navigate(HomeHolderFragmentDirections.Companion, R.id.action_homeHolderFragment_to_supportFragment, actionEvents);
    }

    public GeneralSupportClickListener(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
