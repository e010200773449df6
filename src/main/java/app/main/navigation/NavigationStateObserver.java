package app.main.navigation;

import androidx.core.app.AppOpsManagerCompat;
import androidx.navigation.NavController;

import b.q.Observer;
import b.t.NavBackStackEntry;
import b.t.NavOptions;

import com.talroren.patient.R;
import com.talroren.patient.domain.service.HealthDeviceService;
import com.talroren.patient.presentation.MainActivity;

import app.ui.binding.FragmentHostBinding;

import f.s.b.Intrinsics;

import kotlin.Pair;

/**
 * Applies a navigation state: picks the root screen, handles any pending deep link, and may start
 * the health service.
 */
public final class NavigationStateObserver implements Observer {

    public final MainActivity activity;

    public NavigationStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        NavigationState navigationState = (NavigationState) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        NavController containerNavController = AppOpsManagerCompat.r(activity, activity.findViewById(R.id.fragmentContainer).getId());
        EmptyDestinationListener emptyDestinationListener = EmptyDestinationListener.INSTANCE;
        // Notify the listener of the current destination before registering it
        if (!containerNavController.h.isEmpty()) {
            NavBackStackEntry last = containerNavController.h.peekLast();
            emptyDestinationListener.onDestinationChanged(containerNavController, last.g, last.h);
        }
        // The listener is added on every state change, so repeated changes add it again each time.
        containerNavController.l.add(emptyDestinationListener);
        NavigationTarget navigationTarget = navigationState.target;
        // With no target the navigation graph is left alone; the health service step below still
        // runs.
        if (navigationTarget != null) {
            FragmentHostBinding fragmentHostBinding = activity.binding;
            if (fragmentHostBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            NavController hostNavController = AppOpsManagerCompat.r(activity, fragmentHostBinding.fragmentContainer.getId());
            hostNavController.j();
            // Every root target pops the whole patient app graph, leaving that screen as the only
            // entry.
            NavOptions navOptions = new NavOptions(false, R.id.navigation_patient_app, true, -1, -1, -1, -1);
            Intrinsics.checkNotNullExpressionValue(navOptions, "Builder().setPopUpTo(R.id.navigation_patient_app, true).build()");
            // -1 is opaque white as an ARGB int.
            activity.getWindow().setNavigationBarColor(-1);
            if (navigationTarget instanceof NavigationTarget.HomeTarget) {
                hostNavController.navigate(R.id.homeHolderFragment, null, navOptions);
            } else if (navigationTarget instanceof NavigationTarget.SignUpTarget) {
                hostNavController.navigate(R.id.signUpHolderFragment, AppOpsManagerCompat.d(new Pair("isAfterCompletedPayment", Boolean.TRUE)), navOptions);
            } else if (navigationTarget instanceof NavigationTarget.OnboardingTarget) {
                hostNavController.navigate(R.id.onBoardingFragment, null, navOptions);
            } else if (navigationTarget instanceof NavigationTarget.UserWeightTarget) {
                hostNavController.navigate(R.id.userWeightFragment, null, navOptions);
            } else if (navigationTarget instanceof NavigationTarget.ProgramFinishTarget) {
                // The finish screen is stacked on home so that back returns home; its pop-up keeps
                // the home entry.
                hostNavController.navigate(R.id.homeHolderFragment, null, navOptions);
                hostNavController.navigate(R.id.programFinishFragment, null, new NavOptions(false, R.id.homeHolderFragment, false, -1, -1, -1, -1));
            } else if (navigationTarget instanceof NavigationTarget.InviteProgramTarget) {
                hostNavController.navigate(R.id.inviteProgramFragment, null, navOptions);
            }
            // Runs after the root is set so a deep link opens on top of it.
            hostNavController.handleDeepLink(activity.getIntent());
        }
        if (navigationState.shouldStartHealthService) {
            HealthDeviceService.Companion companion2 = HealthDeviceService.Companion;
            companion2.start(activity);
        }
    }
}
