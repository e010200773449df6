/*
 * Applies each SignUpHolderViewState to the sign-up holder's ProfileFillPagerBinding: the back
 * arrow, the two bottom buttons, the rent summary block and the duration line. Every field of the
 * state is applied again on each emission, not only the ones that changed. Each view is reached
 * through signUpHolderFragment.getBinding(), so the fragment's view must exist when a value
 * arrives.
 */
package app.signup;

import android.view.View;

import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.SignUpHolderFragment;
import com.raldavo.app.view.PDImageView;

import app.signup.state.AcquaintanceEvent;
import app.ui.binding.ProfileFillPagerBinding;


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
        // A null state leaves every view as it was; nothing is reset.
        if (signUpHolderViewState != null) {
            View view = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).ivBack;
            view.setVisibility(signUpHolderViewState.isBackButtonVisible ? View.VISIBLE : View.GONE);
            PDImageView pDImageView = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).ivBack;
            // Visibility and enabling come from separate flags, so the back arrow can be shown yet
            // disabled; enabling goes through CoreExtensionsKt.setEnabledWithAlpha with
            // isBackButtonEnabled.
            CoreExtensionsKt.setEnabledWithAlpha(pDImageView, signUpHolderViewState.isBackButtonEnabled);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).btnNext.setEnabled(signUpHolderViewState.nextButtonState == AcquaintanceEvent.AcquaintanceEventRefresh.INSTANCE);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).btnRent.setEnabled(signUpHolderViewState.nextButtonState == AcquaintanceEvent.AcquaintanceEventRefresh.INSTANCE);
            // Both bottom buttons are enabled only when nextButtonState is the
            // AcquaintanceEventRefresh singleton, compared by reference. Their visibility is split
            // on isVisibleRentPrice, so exactly one of them shows: true hides btnNext, sets
            // contentView alpha to 1.0 and shows btnRent and the rent info; false does the reverse
            // with alpha 0.0.
            View view2 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).btnNext;
            view2.setVisibility(signUpHolderViewState.isVisibleRentPrice ^ true ? View.VISIBLE : View.GONE);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).contentView.setAlpha(signUpHolderViewState.isVisibleRentPrice ? 1.0f : 0.0f);
            View view3 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).btnRent;
            view3.setVisibility(signUpHolderViewState.isVisibleRentPrice ? View.VISIBLE : View.GONE);
            View view4 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).llRentInfoContainer;
            view4.setVisibility(signUpHolderViewState.isVisibleRentPrice ? View.VISIBLE : View.GONE);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).tvTotalCost.setText(signUpHolderViewState.totalCost);
            View view5 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).tvTotalDuringTitle;
            view5.setVisibility(signUpHolderViewState.isVisibleWeeksLength ? View.VISIBLE : View.GONE);
            // Both duration views follow isVisibleWeeksLength. The text set next passes
            // totalWeeksCount both as the plural quantity and as the format argument, so a count
            // of 3 picks the plural form for 3 and prints 3.
            View view6 = ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).tvTotalDurationValue;
            view6.setVisibility(signUpHolderViewState.isVisibleWeeksLength ? View.VISIBLE : View.GONE);
            ((ProfileFillPagerBinding) signUpHolderFragment.getBinding()).tvTotalDurationValue.setText(signUpHolderFragment.getResources().getQuantityString(R.plurals.duration_weeks_format, signUpHolderViewState.totalWeeksCount, Integer.valueOf(signUpHolderViewState.totalWeeksCount)));
        }
    }
}
