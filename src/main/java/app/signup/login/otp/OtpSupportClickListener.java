/*
 * Handles the help action on the OTP screen. It pushes a one-off navigation event to the support
 * screen through the fragment's view model, then records a help analytics event through the shared
 * MainViewModel.
 */
package app.signup.login.otp;

import android.view.View;

import app.analytics.AnalyticsEvents;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment;
import com.raldavo.core.CoreExtensionsKt;

public final class OtpSupportClickListener implements View.OnClickListener {
    public final EnterOtpFragment fragment;

    public OtpSupportClickListener(EnterOtpFragment enterOtpFragment) {
        this.fragment = enterOtpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterOtpFragment enterOtpFragment = this.fragment;
        // navigate to the support screen and log the help event
        MutableLiveData mutableLiveData = enterOtpFragment.getViewModel().actionEvents;
        // The directions are wrapped by toEvent before being posted, so the navigation is
        // delivered to observers as an event; setValue is used because click callbacks arrive on
        // the main thread, which LiveData.setValue requires.
        mutableLiveData.setValue(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_enterOtpFragment_to_supportFragment)));
        MainViewModel mainViewModel = enterOtpFragment.getSharedViewModel();
        // The analytics event is logged after the navigation event is posted, on every click.
        mainViewModel.logEvent(AnalyticsEvents.helpOtpScreen);
    }
}
