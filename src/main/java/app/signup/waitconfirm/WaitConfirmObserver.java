/*
 * Shows the confirmation-wait state: either the countdown footer or the send-again subtitle is
 * visible, chosen by isDisplayTimer. The footer text is refreshed with the current tick on every
 * non-null emission.
 */
package app.signup.waitconfirm;

import android.view.View;

import androidx.lifecycle.Observer;


import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.wait.WaitConfirmFragment;

public final class WaitConfirmObserver implements Observer<Object> {
    public final WaitConfirmFragment fragment;

    public WaitConfirmObserver(WaitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        WaitConfirmFragment waitConfirmFragment = this.fragment;
        WaitConfirmViewState waitConfirmViewState = (WaitConfirmViewState) value;
        if (waitConfirmViewState != null) {
            View timerView = waitConfirmFragment.getBinding().footerText;
            // The timer and the send-again text are shown in turn, never together.
            timerView.setVisibility(waitConfirmViewState.isDisplayTimer ? View.VISIBLE : View.GONE);
            View sendAgainView = waitConfirmFragment.getBinding().subtitleText;
            sendAgainView.setVisibility(!waitConfirmViewState.isDisplayTimer ? View.VISIBLE : View.GONE);
            // The tick is zero-padded to two digits, so 5 shows as 05 while 123 stays 123. The
            // text is updated even while the footer is hidden.
            waitConfirmFragment.getBinding().footerText.setText(waitConfirmFragment.getResources().getString(R.string.wait_confirm_timer_format, String.format("%02d", waitConfirmViewState.timerTick)));
        }
    }
}
