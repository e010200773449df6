/*
 * Submits the entered OTP digits from the keyboard's editor action by calling
 * EnterOtpFragment.enterDigits when the action or key matches, and otherwise does nothing.
 */
package app.signup.login.otp;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment;

public final class OtpEditorActionListener implements TextView.OnEditorActionListener {
    public final EnterOtpFragment fragment;

    public OtpEditorActionListener(EnterOtpFragment enterOtpFragment) {
        this.fragment = enterOtpFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EnterOtpFragment enterOtpFragment = this.fragment;
        // IME "done" action or the enter key submits the code
        if (actionId == 6 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            enterOtpFragment.enterDigits();
            // Returns false even after submitting, so the action is never reported as consumed and
            // the system's default editor handling still runs.
            return false;
        }
        return false;
    }
}
