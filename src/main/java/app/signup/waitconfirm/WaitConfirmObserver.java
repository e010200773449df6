package app.signup.waitconfirm;

import android.view.View;

import b.q.w;

import app.ui.binding.SquareImageBinding;
import util.helpers.Helpers;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.wait.WaitConfirmFragment;

/**
 * Observer that keeps the wait-confirm screen in step with its view state; a null state is ignored
 * and leaves the views as they were.
 */
public final class WaitConfirmObserver implements w {
    public final WaitConfirmFragment fragment;

    public WaitConfirmObserver(WaitConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override // b.q.w
    public final void a(Object value) {
        WaitConfirmFragment waitConfirmFragment = this.fragment;
        WaitConfirmViewState waitConfirmViewState = (WaitConfirmViewState) value;
        if (waitConfirmViewState != null) {
            View timerView = ((SquareImageBinding) waitConfirmFragment.getBinding()).footerText;
            // The timer and the send-again text are shown in turn, never together: 0 is VISIBLE
            // and 8 is GONE.
            timerView.setVisibility(waitConfirmViewState.isDisplayTimer ? 0 : 8);
            View sendAgainView = ((SquareImageBinding) waitConfirmFragment.getBinding()).subtitleText;
            sendAgainView.setVisibility(!waitConfirmViewState.isDisplayTimer ? 0 : 8);
            ((SquareImageBinding) waitConfirmFragment.getBinding()).footerText.setText(waitConfirmFragment.getResources().getString(R.string.wait_confirm_timer_format, Helpers.formatArgs(new Object[]{Long.valueOf(waitConfirmViewState.timerTick)}, 1, "%02d", "java.lang.String.format(format, *args)")));
        }
    }
}
