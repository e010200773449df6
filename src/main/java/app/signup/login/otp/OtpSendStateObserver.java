package app.signup.login.otp;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.R$attr;

import app.ui.binding.EditFormBinding;

import b.q.w;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpFragment;

import kotlin.text.StringsKt__IndentKt;

/**
 * Renders the OTP screen text: target phone, resend timer and resend visibility.
 */
public final class OtpSendStateObserver implements w {
    public final EnterOtpFragment fragment;

    public OtpSendStateObserver(EnterOtpFragment enterOtpFragment) {
        this.fragment = enterOtpFragment;
    }

    @Override
    public final void a(Object value) {
        EnterOtpFragment enterOtpFragment = this.fragment;
        EnterOtpViewState enterOtpViewState = (EnterOtpViewState) value;
        // A null state leaves the labels untouched.
        if (enterOtpViewState != null) {
            TextView textView = ((EditFormBinding) enterOtpFragment.getBinding()).textOne;
            final String phone = enterOtpViewState.phone;
            String string = enterOtpFragment.getResources().getString(R.string.label_send_otp_to_phone, phone);
            // the phone number inside the label is set in the extra bold font
            final int phoneStart = StringsKt__IndentKt.o(string, phone, 0, false, 6);
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(string);
            Context requireContext = enterOtpFragment.requireContext();
            R$attr.e(spannableStringBuilder, requireContext, R.font.manrope_extra_bold, phoneStart, phone.length() + phoneStart);
            // Wrapping in SpannedString gives the view an immutable copy of the styled text.
            textView.setText(new SpannedString(spannableStringBuilder));
            ((EditFormBinding) enterOtpFragment.getBinding()).textThree.setText(enterOtpFragment.getResources().getString(R.string.label_available_after_format, enterOtpViewState.timer));
            TextView textView2 = ((EditFormBinding) enterOtpFragment.getBinding()).textThree;
            // 4 is View.INVISIBLE, so hidden labels still keep their space and the layout does not
            // jump.
            textView2.setVisibility(enterOtpViewState.isVisibleTimer ? 0 : 4);
            View textView3 = ((EditFormBinding) enterOtpFragment.getBinding()).textTwo;
            textView3.setVisibility(enterOtpViewState.isVisibleResend ? 0 : 4);
        }
    }
}
