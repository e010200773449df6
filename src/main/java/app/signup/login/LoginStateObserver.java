/*
 * Renders each LoginViewState onto the LoginFragment's binding. The email error drives
 * firstInput's error look and selection, plus titleText's visibility and text. isCorrectLength and
 * isCorrectSymbols mark captionText and priceText as passed, using selection and a checkmark. A
 * null state leaves every view unchanged. Both inputs are re-enabled on each non-null state, so
 * whichever of this observer and LoginProgressObserver handles its emission last decides whether
 * they are enabled.
 */
package app.signup.login;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.SettingsFormBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.LoginFragment;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextView;

import com.raldavo.core.CoreExtensionsKt;


public final class LoginStateObserver implements Observer<Object> {
    public final LoginFragment fragment;

    public LoginStateObserver(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginViewState loginViewState = (LoginViewState) obj;
        LoginFragment loginFragment = this.fragment;
        if (loginViewState != null) {
            PDTextInputEditText pDTextInputEditText = loginFragment.getBinding().firstInput;
            CoreExtensionsKt.showInputError(pDTextInputEditText, loginViewState.isShowEmailError);
            View pDTextView = loginFragment.getBinding().titleText;
            pDTextView.setVisibility(loginViewState.isShowEmailError ? View.VISIBLE : View.GONE);
            loginFragment.getBinding().firstInput.setSelected(loginViewState.isShowEmailError);
            loginFragment.getBinding().captionText.setSelected(loginViewState.isCorrectLength);
            // Each branch writes all four drawable slots, because the view keeps the previous
            // emission's icon unless it is overwritten.
            if (loginViewState.isCorrectLength) {
                PDTextView pDTextView2 = loginFragment.getBinding().captionText;
                // The checkmark goes only at the start position.
                CoreExtensionsKt.setDrawables(pDTextView2, R.drawable.ic_checkmark_accent, 0, 0, 0);
            } else {
                PDTextView pDTextView3 = loginFragment.getBinding().captionText;
                CoreExtensionsKt.setDrawables(pDTextView3, 0, 0, 0, 0);
            }
            loginFragment.getBinding().priceText.setSelected(loginViewState.isCorrectSymbols);
            if (loginViewState.isCorrectSymbols) {
                PDTextView pDTextView4 = loginFragment.getBinding().priceText;
                CoreExtensionsKt.setDrawables(pDTextView4, R.drawable.ic_checkmark_accent, 0, 0, 0);
            } else {
                PDTextView pDTextView5 = loginFragment.getBinding().priceText;
                CoreExtensionsKt.setDrawables(pDTextView5, 0, 0, 0, 0);
            }
            loginFragment.getBinding().firstInput.setEnabled(true);
            loginFragment.getBinding().secondInput.setEnabled(true);
            // setText with a resource id runs even while titleText is GONE, so
            // errorEmailMessageResId has to name a real string resource in every state.
            loginFragment.getBinding().titleText.setText(loginViewState.errorEmailMessageResId);
        }
    }
}
