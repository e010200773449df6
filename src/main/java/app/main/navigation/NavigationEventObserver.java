/*
 * Turns navigation events from a LiveData into NavController calls on the activity's fragment
 * container. An event carries either ready NavDirections or a bare destination id, and the id is
 * wrapped so both cases share one navigate call. Null events and events of any other type do
 * nothing. The start screen is the only id that also gets back-stack clearing options.
 */
package app.main.navigation;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainActivity;

import app.base.feedback.NavigationEvent;
import app.ui.binding.FragmentHostBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationEventObserver implements Observer {

    public final MainActivity activity;

    public NavigationEventObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigationEvent navigationEvent = (NavigationEvent) obj;
        if (navigationEvent != null) {
            NavDirections actionNavigation = null;
            if (navigationEvent instanceof NavigationEvent.XDir) {
                actionNavigation = ((NavigationEvent.XDir) navigationEvent).getNavDirections();
            } else if (navigationEvent instanceof NavigationEvent.Destination) {
                // ActionOnlyNavDirections reports the destination id as its action id, so the
                // navigate call below goes straight to that destination. For example,
                // Destination(startFragment) yields action id startFragment and triggers the
                // pop-up options.
                actionNavigation = new ActionOnlyNavDirections(((NavigationEvent.Destination) navigationEvent).getDestinationId());
            }
            Integer num = null;
            if (actionNavigation != null) {
                num = Integer.valueOf(actionNavigation.getActionId());
            }
            // Going to the start screen clears the whole patient app back stack
            NavOptions navOptions = null;
            if (num != null && num.intValue() == R.id.startFragment) {
                navOptions = new NavOptions.Builder().setPopUpTo(R.id.navigation_patient_app, true).build();
            }
            if (actionNavigation != null) {
                FragmentHostBinding fragmentHostBinding = activity.binding;
                if (fragmentHostBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NavController navController = Navigation.findNavController(activity, fragmentHostBinding.fragmentContainer.getId());
                // A null navOptions keeps the default behaviour, so for any id other than
                // startFragment the new screen is pushed onto the existing back stack.
                navController.navigate(actionNavigation.getActionId(), actionNavigation.getArguments(), navOptions);
            }
        }
    }
}
