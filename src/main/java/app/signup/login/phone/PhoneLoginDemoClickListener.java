package app.signup.login.phone;

import android.view.View;

import androidx.core.app.AppOpsManagerCompat;

import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginFragment;
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel;
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel$setupDemo$1;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import kotlinx.coroutines.Dispatchers;

/**
 * Click handler that starts the demo login setup on the phone login screen.
 */
public final class PhoneLoginDemoClickListener implements View.OnClickListener {
    public final PhoneLoginFragment fragment;

    public PhoneLoginDemoClickListener(PhoneLoginFragment phoneLoginFragment) {
        this.fragment = phoneLoginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginFragment phoneLoginFragment = this.fragment;
        PhoneLoginViewModel viewModel = phoneLoginFragment.getViewModel();
        // runs the demo setup in the view model's scope
        R$id.T0(AppOpsManagerCompat.C(viewModel), Dispatchers.c, null, new PhoneLoginViewModel$setupDemo$1(viewModel, null), 2, null);
    }
}
