/*
 * Starts the demo login flow by asking the phone login screen's view model to run setupDemo when
 * the bound view is clicked.
 */
package app.signup.login.phone;

import android.view.View;

import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment;
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel;

public final class PhoneLoginDemoClickListener implements View.OnClickListener {
    public final PhoneLoginFragment fragment;

    public PhoneLoginDemoClickListener(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginFragment phoneLoginFragment = this.fragment;
        // The clicked view is not used, and each click calls setupDemo once.
        PhoneLoginViewModel viewModel = phoneLoginFragment.getViewModel();
        // runs the demo setup in the view model's scope
        viewModel.setupDemo();
    }
}
