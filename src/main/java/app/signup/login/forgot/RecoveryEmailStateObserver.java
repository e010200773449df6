/*
 * Renders each non-null RecoveryEmailViewState onto the RecoveryEmailFragment's binding.
 * isShowEmailError drives editText's error look and selection and textView's visibility. textView
 * gets the message resource, and isDoneButtonEnabled gates progressButton.
 */
package app.signup.login.forgot;

import android.view.View;

import androidx.lifecycle.Observer;


import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailFragment;
import com.raldavo.app.view.PDTextInputEditText;

import com.raldavo.core.CoreExtensionsKt;


public final class RecoveryEmailStateObserver implements Observer<Object> {
    public final RecoveryEmailFragment fragment;

    public RecoveryEmailStateObserver(RecoveryEmailFragment recoveryEmailFragment) {
        this.fragment = recoveryEmailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RecoveryEmailViewState recoveryEmailViewState = (RecoveryEmailViewState) obj;
        RecoveryEmailFragment recoveryEmailFragment = this.fragment;
        // A null state skips every update, leaving the views as the last state set them.
        if (recoveryEmailViewState != null) {
            PDTextInputEditText pDTextInputEditText = recoveryEmailFragment.getBinding().editText;
            CoreExtensionsKt.showInputError(pDTextInputEditText, recoveryEmailViewState.isShowEmailError);
            recoveryEmailFragment.getBinding().editText.setSelected(recoveryEmailViewState.isShowEmailError);
            View view = recoveryEmailFragment.getBinding().textView;
            // The message text is set regardless of visibility, so the
            // resource id must always be valid.
            view.setVisibility(recoveryEmailViewState.isShowEmailError ? View.VISIBLE : View.GONE);
            recoveryEmailFragment.getBinding().textView.setText(recoveryEmailViewState.errorEmailMessageResId);
            // Only enabled is set here while RecoveryEmailProgressObserver sets this button's
            // progress, so the two observers never write the same property.
            recoveryEmailFragment.getBinding().progressButton.setEnabled(recoveryEmailViewState.isDoneButtonEnabled);
        }
    }
}
