/*
 * Applies each NavigationState to the activity. A non-null target resets the host back stack to a
 * root screen chosen by the target's type, and then the activity's current intent is checked for a
 * deep link. Separately, a flag starts the health device service with the activity. A target of an
 * unmatched type still pops, recolors and runs the deep link step, but navigates nowhere.
 */
package app.main.navigation;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.talroren.patient.R;
import com.talroren.patient.domain.service.HealthDeviceService;
import com.talroren.patient.presentation.MainActivity;

import app.ui.binding.FragmentHostBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class NavigationStateObserver implements Observer {

    public final MainActivity activity;

    public NavigationStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigationState navigationState = (NavigationState) obj;
        NavController containerNavController = Navigation.findNavController(activity, activity.findViewById(R.id.fragmentContainer).getId());
        EmptyDestinationListener emptyDestinationListener = EmptyDestinationListener.INSTANCE;
        // The listener is told the current destination as it is registered. It is added on every
        // state change, so repeated changes add it again each time.
        containerNavController.addOnDestinationChangedListener(emptyDestinationListener);
        NavigationTarget navigationTarget = navigationState.target;
        if (navigationTarget != null) {
            FragmentHostBinding fragmentHostBinding = activity.binding;
            if (fragmentHostBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            NavController hostNavController = Navigation.findNavController(activity, fragmentHostBinding.fragmentContainer.getId());
            // The current top entry is popped first. navOptions then pops everything up to and
            // including the navigation_patient_app graph, so the chosen screen becomes the only
            // entry.
            hostNavController.popBackStack();
            NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.navigation_patient_app, true).build();
            // -1 is the ARGB color int 0xFFFFFFFF, opaque white, and it is set before any target
            // navigation.
            activity.getWindow().setNavigationBarColor(-1);
            if (navigationTarget instanceof NavigationTarget.HomeTarget) {
                hostNavController.navigate(R.id.homeHolderFragment, null, navOptions);
            } else if (navigationTarget instanceof NavigationTarget.SignUpTarget) {
                // Sign-up is the only target that passes an argument: isAfterCompletedPayment set
                // to true.
                hostNavController.navigate(R.id.signUpHolderFragment, BundleKt.bundleOf(new Pair<>("isAfterCompletedPayment", Boolean.TRUE)), navOptions);
            } else if (navigationTarget instanceof NavigationTarget.OnboardingTarget) {
                hostNavController.navigate(R.id.onBoardingFragment, null, navOptions);
            } else if (navigationTarget instanceof NavigationTarget.UserWeightTarget) {
                hostNavController.navigate(R.id.userWeightFragment, null, navOptions);
            } else if (navigationTarget instanceof NavigationTarget.ProgramFinishTarget) {
                hostNavController.navigate(R.id.homeHolderFragment, null, navOptions);
                // Home is placed first as the new root. programFinish is then pushed with a pop-up
                // to homeHolderFragment that keeps home (not inclusive), so going back from it
                // returns to home.
                hostNavController.navigate(R.id.programFinishFragment, null, new NavOptions.Builder().setPopUpTo(R.id.homeHolderFragment, false).build());
            } else if (navigationTarget instanceof NavigationTarget.InviteProgramTarget) {
                hostNavController.navigate(R.id.inviteProgramFragment, null, navOptions);
            }
            // This runs after the target navigation, so any deep link in the intent is applied
            // above the new root. The dynamic-link listeners here clear that intent after handing
            // a link to the view model.
            hostNavController.handleDeepLink(activity.getIntent());
        }
        if (navigationState.shouldStartHealthService) {
            HealthDeviceService.Companion companion2 = HealthDeviceService.Companion;
            companion2.start(activity);
        }
    }
}
