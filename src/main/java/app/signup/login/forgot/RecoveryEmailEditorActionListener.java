/*
 * Editor action listener that calls recoverPassword on the RecoveryEmailFragment when the keyboard
 * sends action id 6 or a key event with code 66.
 */
package app.signup.login.forgot;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailFragment;


public final class RecoveryEmailEditorActionListener implements TextView.OnEditorActionListener {
    public final RecoveryEmailFragment fragment;

    public RecoveryEmailEditorActionListener(RecoveryEmailFragment recoveryEmailFragment) {
        this.fragment = recoveryEmailFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        RecoveryEmailFragment recoveryEmailFragment = this.fragment;
        if (i == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            recoveryEmailFragment.recoverPassword();
        }
        // Returns false in every case, leaving the event unconsumed so the view's own handling
        // continues.
        return false;
    }
}
