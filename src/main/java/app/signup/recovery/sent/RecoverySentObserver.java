/*
 * Fills the recovery-link-sent screen from RecoveryLinkSentViewState. It formats the e-mail
 * address into the description, then colours that address and makes it open the e-mail client when
 * tapped.
 */
package app.signup.recovery.sent;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.Observer;



import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.forgot.sent.RecoveryLinkSentFragment;

import com.raldavo.core.CoreExtensionsKt;

public final class RecoverySentObserver implements Observer<Object> {
    public final RecoveryLinkSentFragment fragment;

    public RecoverySentObserver(RecoveryLinkSentFragment recoveryLinkSentFragment) {
        this.fragment = recoveryLinkSentFragment;
    }

    @Override
    public final void onChanged(Object value) {
        RecoveryLinkSentFragment recoveryLinkSentFragment = this.fragment;
        RecoveryLinkSentViewState state = (RecoveryLinkSentViewState) value;
        // A null state is ignored, leaving the description unchanged.
        if (state != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(recoveryLinkSentFragment.getResources()
                    .getString(R.string.description_recovery_was_sent, state.email));
            // colour the e-mail address inside the description and make it clickable
            int emailStart = builder.toString().indexOf(state.email);
            Context context = recoveryLinkSentFragment.requireContext();
            // The colour and the click target share one range, from emailStart to emailStart plus
            // the e-mail's length; for example, an address of 15 characters at index 30 covers
            // characters 30 to 45.
            CoreExtensionsKt.setColor(builder, context, R.color.colorSecondary, emailStart, state.email.length() + emailStart);
            // Tapping the span invokes the fragment's openEmailClient callback.
            CoreExtensionsKt.setClickable(builder, emailStart, state.email.length() + emailStart, recoveryLinkSentFragment.openEmailClient);
            recoveryLinkSentFragment.getBinding().textView.setText(builder);
        }
    }
}
