package app.main.navigation;

import androidx.core.app.AppOpsManagerCompat;
import androidx.navigation.NavController;

import b.q.Observer;
import b.t.NavDirections;
import b.t.NavOptions;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainActivity;

import app.base.feedback.NavigationEvent;
import app.base.core.navigation.ActionNavigation;
import app.ui.binding.FragmentHostBinding;

import f.s.b.Intrinsics;

/**
 * Turns a navigation event into a navigate call on the activity's fragment container.
 */
public final class NavigationEventObserver implements Observer {

    public final MainActivity activity;

    public NavigationEventObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A null event is ignored. Events of any other kind than the two handled leave the action
     * null, so nothing navigates.
     */
    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        NavigationEvent navigationEvent = (NavigationEvent) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (navigationEvent != null) {
            NavDirections actionNavigation = null;
            if (navigationEvent instanceof NavigationEvent.DirectionsDestination) {
                actionNavigation = ((NavigationEvent.DirectionsDestination) navigationEvent).navDirections;
            } else if (navigationEvent instanceof NavigationEvent.IdDestination) {
                // An id-only event is wrapped in an action with an empty argument set.
                actionNavigation = new ActionNavigation(((NavigationEvent.IdDestination) navigationEvent).destinationId, AppOpsManagerCompat.d());
            }
            Integer num = null;
            if (actionNavigation != null) {
                num = Integer.valueOf(actionNavigation.getActionId());
            }
            // Going to the start screen clears the whole patient app back stack
            NavOptions navOptions = null;
            // Only the start screen gets pop-up options; other targets keep the existing back
            // stack.
            if (num != null && num.intValue() == R.id.startFragment) {
                navOptions = new NavOptions(false, R.id.navigation_patient_app, true, -1, -1, -1, -1);
            }
            if (actionNavigation != null) {
                FragmentHostBinding fragmentHostBinding = activity.binding;
                // Touching binding before it is initialised throws, so events must not arrive
                // before the activity sets it.
                if (fragmentHostBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NavController navController = AppOpsManagerCompat.r(activity, fragmentHostBinding.fragmentContainer.getId());
                navController.navigate(actionNavigation.getActionId(), actionNavigation.getArguments(), navOptions);
            }
        }
    }
}
