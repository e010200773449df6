/*
 * Handles a click on the sign-up holder screen by requesting navigation to the support screen and
 * then logging which page the user was on. Navigation is emitted on the holder view model's
 * actionEvents. The page is the pager adapter's fragment at the ViewPager's current item, and its
 * class picks the analytics event logged on the shared MainViewModel.
 */
package app.signup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.sign_up.SignUpHolderFragment;
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;
import com.talroren.patient.presentation.sign_up.general.AcquaintanceFragment;
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment;
import com.raldavo.core.CoreExtensionsKt;

import app.analytics.AnalyticsEvents;
import app.signup.pager.SignUpHolderForcedPagerAdapter;
import app.ui.binding.ProfileFillPagerBinding;


import java.util.Objects;

public final class SignUpNextClickListener implements View.OnClickListener {
    public final SignUpHolderFragment fragment;

    public SignUpNextClickListener(SignUpHolderFragment signUpHolderFragment) {
        this.fragment = signUpHolderFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment;
        SignUpHolderFragment signUpHolderFragment = this.fragment;
        int i = SignUpHolderFragment.defaultPage;
        // Navigation is requested on every click, before the page lookup, so it happens even when
        // no analytics event ends up logged.
        signUpHolderFragment.getViewModel().actionEvents.emit(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_signUpHolderFragment_to_supportFragment)));
        SignUpHolderForcedPagerAdapter signUpHolderForcedPagerAdapter = signUpHolderFragment.pagerAdapter;
        // Without an adapter no page can be resolved, so fragment stays null, no instanceof check
        // below matches and nothing is logged.
        if (signUpHolderForcedPagerAdapter == null) {
            fragment = null;
        } else {
            fragment = signUpHolderForcedPagerAdapter.getFragmentAt(((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).fragmentPager.getCurrentItem());
        }
        // Only these three page types log an event, each mapped to its own AnalyticsEvents
        // constant; any other page logs nothing.
        if (fragment instanceof PatientSizeFragment) {
            MainViewModel sharedViewModel = signUpHolderFragment.getSharedViewModel();
            AnalyticsEvents analyticsEvents = AnalyticsEvents.instance;
            sharedViewModel.logEvent(AnalyticsEvents.helpWeightScreen);
        } else if (fragment instanceof DeliveryFragment) {
            MainViewModel sharedViewModel2 = signUpHolderFragment.getSharedViewModel();
            AnalyticsEvents analyticsEvents2 = AnalyticsEvents.instance;
            sharedViewModel2.logEvent(AnalyticsEvents.helpDelivery);
        } else if (fragment instanceof AcquaintanceFragment) {
            MainViewModel sharedViewModel3 = signUpHolderFragment.getSharedViewModel();
            AnalyticsEvents analyticsEvents3 = AnalyticsEvents.instance;
            sharedViewModel3.logEvent(AnalyticsEvents.general);
        }
    }
}
