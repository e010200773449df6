package app.signup.login.otp;

import android.view.KeyEvent;
import android.view.View;

import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment;

/**
 * Key listener for the second OTP field; the fragment handles the key.
 */
public final class OtpSecondKeyListener implements View.OnKeyListener {
    public final EnterOtpFragment fragment;

    public OtpSecondKeyListener(EnterOtpFragment enterOtpFragment) {
        this.fragment = enterOtpFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        EnterOtpFragment enterOtpFragment = this.fragment;
        enterOtpFragment.handleKeyDown(keyCode, keyEvent);
        // Returning false leaves the event unconsumed, so the field still gets its default key
        // handling.
        return false;
    }
}
