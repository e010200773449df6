package app.signup;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.R$attr;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.SignUpHolderFragment;
import com.raldavo.app.view.PDImageView;

import app.ui.binding.ProfileFillPagerBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the sign-up holder state to the back button, next/rent buttons and price summary.
 */
public final class SignUpHolderStateObserver implements Observer {
    public final SignUpHolderFragment fragment;

    public SignUpHolderStateObserver(SignUpHolderFragment signUpHolderFragment) {
        this.fragment = signUpHolderFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SignUpHolderFragment signUpHolderFragment = this.fragment;
        SignUpHolderViewState signUpHolderViewState = (SignUpHolderViewState) obj;
        int i = SignUpHolderFragment.defaultPage;
        Intrinsics.checkNotNullParameter(signUpHolderFragment, "this$0");
        if (signUpHolderViewState != null) {
            View view = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).image;
            Intrinsics.checkNotNullExpressionValue(view, "binding.ivBack");
            view.setVisibility(signUpHolderViewState.isBackButtonVisible ? 0 : 8);
            PDImageView pDImageView = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).image;
            Intrinsics.checkNotNullExpressionValue(pDImageView, "binding.ivBack");
            // The back button can be visible yet disabled; visibility and enabled state come from
            // separate flags.
            R$attr.u0(pDImageView, signUpHolderViewState.isBackButtonEnabled, 0.0f, 2);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).firstProgressButton.setEnabled(R$attr.S(signUpHolderViewState.nextButtonState));
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).secondProgressButton.setEnabled(R$attr.S(signUpHolderViewState.nextButtonState));
            View view2 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).firstProgressButton;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.btnNext");
            // Exactly one of btnNext and btnRent is shown, switched by isVisibleRentPrice.
            view2.setVisibility(signUpHolderViewState.isVisibleRentPrice ^ true ? 0 : 8);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).contentView.setAlpha(signUpHolderViewState.isVisibleRentPrice ? 1.0f : 0.0f);
            View view3 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).secondProgressButton;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.btnRent");
            view3.setVisibility(signUpHolderViewState.isVisibleRentPrice ? 0 : 8);
            View view4 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).linearLayout;
            Intrinsics.checkNotNullExpressionValue(view4, "binding.llRentInfoContainer");
            view4.setVisibility(signUpHolderViewState.isVisibleRentPrice ? 0 : 8);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).textTwo.setText(signUpHolderViewState.totalCost);
            View view5 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).textFour;
            Intrinsics.checkNotNullExpressionValue(view5, "binding.tvTotalDuringTitle");
            view5.setVisibility(signUpHolderViewState.isVisibleWeeksLength ? 0 : 8);
            View view6 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).textThree;
            Intrinsics.checkNotNullExpressionValue(view6, "binding.tvTotalDurationValue");
            view6.setVisibility(signUpHolderViewState.isVisibleWeeksLength ? 0 : 8);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).textThree.setText(signUpHolderFragment.getResources().getQuantityString(R.plurals.duration_weeks_format, signUpHolderViewState.totalWeeksCount, Integer.valueOf(signUpHolderViewState.totalWeeksCount)));
        }
    }
}
