package app.signup.login.forgot;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.R$attr;

import app.ui.binding.InputStepBinding;

import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailFragment;
import com.raldavo.app.view.PDTextInputEditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Renders the recovery email state: error styling, error message text and whether submit is
 * enabled.
 */
public final class RecoveryEmailStateObserver implements Observer<Object> {
    public final RecoveryEmailFragment fragment;

    public RecoveryEmailStateObserver(RecoveryEmailFragment recoveryEmailFragment) {
        this.fragment = recoveryEmailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RecoveryEmailViewState recoveryEmailViewState = (RecoveryEmailViewState) obj;
        RecoveryEmailFragment recoveryEmailFragment = this.fragment;
        int i = RecoveryEmailFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(recoveryEmailFragment, "this$0");
        // A null state changes nothing, so the last rendered error stays on screen.
        if (recoveryEmailViewState != null) {
            PDTextInputEditText pDTextInputEditText = ((InputStepBinding) recoveryEmailFragment.getBinding()).inputField;
            Intrinsics.checkNotNullExpressionValue(pDTextInputEditText, "binding.etEmail");
            R$attr.p0(pDTextInputEditText, recoveryEmailViewState.isShowEmailError);
            ((InputStepBinding) recoveryEmailFragment.getBinding()).inputField.setSelected(recoveryEmailViewState.isShowEmailError);
            View view = ((InputStepBinding) recoveryEmailFragment.getBinding()).errorText;
            Intrinsics.checkNotNullExpressionValue(view, "binding.tvEmailError");
            // 0 is VISIBLE, 8 is GONE; the message text is set regardless of visibility, so the
            // resource id must always be valid.
            view.setVisibility(recoveryEmailViewState.isShowEmailError ? 0 : 8);
            ((InputStepBinding) recoveryEmailFragment.getBinding()).errorText.setText(recoveryEmailViewState.errorEmailMessageResId);
            ((InputStepBinding) recoveryEmailFragment.getBinding()).submitButton.setEnabled(recoveryEmailViewState.isDoneButtonEnabled);
        }
    }
}
