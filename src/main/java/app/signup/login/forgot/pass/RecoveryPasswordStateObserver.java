/*
 * Renders each non-null RecoveryPasswordViewState onto the RecoveryPasswordFragment's binding.
 * isShowPasswordError drives editText's error look and selection and textView's visibility, and
 * isDoneButtonEnabled gates progressButton.
 */
package app.signup.login.forgot.pass;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.ProgressFormBinding;

import com.talroren.patient.presentation.sign_up.login.forgot.pass.RecoveryPasswordFragment;
import com.raldavo.app.view.PDTextInputEditText;

import com.raldavo.core.CoreExtensionsKt;


public final class RecoveryPasswordStateObserver implements Observer<Object> {
    public final RecoveryPasswordFragment fragment;

    public RecoveryPasswordStateObserver(RecoveryPasswordFragment recoveryPasswordFragment) {
        this.fragment = recoveryPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RecoveryPasswordViewState recoveryPasswordViewState = (RecoveryPasswordViewState) obj;
        RecoveryPasswordFragment recoveryPasswordFragment = this.fragment;
        // A null state changes nothing.
        if (recoveryPasswordViewState != null) {
            PDTextInputEditText pDTextInputEditText = recoveryPasswordFragment.getBinding().editText;
            // Unlike the recovery email screen, textView's text is never set here, so it keeps
            // whatever text it already has.
            CoreExtensionsKt.showInputError(pDTextInputEditText, recoveryPasswordViewState.isShowPasswordError);
            recoveryPasswordFragment.getBinding().editText.setSelected(recoveryPasswordViewState.isShowPasswordError);
            View view = recoveryPasswordFragment.getBinding().textView;
            // Hidden as GONE, so the error label takes no space when there is no
            // error.
            view.setVisibility(recoveryPasswordViewState.isShowPasswordError ? View.VISIBLE : View.GONE);
            recoveryPasswordFragment.getBinding().progressButton.setEnabled(recoveryPasswordViewState.isDoneButtonEnabled);
        }
    }
}
