/*
 * Renders the OTP send screen from EnterOtpViewState. It builds the "code sent to" label with the
 * phone number in a bold font, writes the countdown text, and toggles the timer and resend labels
 * independently from the state's two flags.
 */
package app.signup.login.otp;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.EditFormBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment;

import com.raldavo.core.CoreExtensionsKt;

public final class OtpSendStateObserver implements Observer {
    public final EnterOtpFragment fragment;

    public OtpSendStateObserver(EnterOtpFragment enterOtpFragment) {
        this.fragment = enterOtpFragment;
    }

    @Override
    public final void onChanged(Object value) {
        EnterOtpFragment enterOtpFragment = this.fragment;
        EnterOtpViewState enterOtpViewState = (EnterOtpViewState) value;
        // A null state is ignored, leaving whatever the labels showed before.
        if (enterOtpViewState != null) {
            TextView textView = ((EditFormBinding) enterOtpFragment.getBinding()).textOne;
            final String phone = enterOtpViewState.phone;
            // The phone number is formatted into the localized label, so its position has to be
            // searched for afterwards, not assumed.
            String string = enterOtpFragment.getResources().getString(R.string.label_send_otp_to_phone, phone);
            // the phone number inside the label is set in the extra bold font
            final int phoneStart = string.indexOf(phone);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(string);
            Context requireContext = enterOtpFragment.requireContext();
            // The span runs from phoneStart to phoneStart plus the phone's length; for example, a
            // phone found at index 20 with 12 characters is made bold over characters 20 to 32.
            CoreExtensionsKt.applyFontSpan(spannableStringBuilder, requireContext, R.font.manrope_extra_bold, phoneStart, phone.length() + phoneStart);
            // Wrapping the builder in a SpannedString hands the TextView an immutable text that
            // keeps the font span.
            textView.setText(new SpannedString(spannableStringBuilder));
            ((EditFormBinding) enterOtpFragment.getBinding()).textThree.setText(enterOtpFragment.getResources().getString(R.string.label_available_after_format, enterOtpViewState.timer));
            // The countdown text is rewritten on every update, even while the timer is hidden, so
            // it is already current when isVisibleTimer becomes true.
            TextView textView2 = ((EditFormBinding) enterOtpFragment.getBinding()).textThree;
            // Hidden as INVISIBLE, so the labels still keep their space and the layout does not
            // jump.
            textView2.setVisibility(enterOtpViewState.isVisibleTimer ? View.VISIBLE : View.INVISIBLE);
            // The resend label follows its own flag, separately from the timer, so the state alone
            // decides whether one, both or neither are shown.
            View textView3 = ((EditFormBinding) enterOtpFragment.getBinding()).textTwo;
            textView3.setVisibility(enterOtpViewState.isVisibleResend ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
