package app.signup.recovery.sent;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.recyclerview.R$attr;

import app.ui.binding.ConstrainedItemBinding;

import b.q.w;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.login.forgot.sent.RecoveryLinkSentFragment;

import kotlin.text.StringsKt__IndentKt;

/**
 * Observer for the recovery-link-sent view state, rendering the description text with the e-mail
 * address highlighted.
 */
public final class RecoverySentObserver implements w {
    public final RecoveryLinkSentFragment fragment;

    public RecoverySentObserver(RecoveryLinkSentFragment recoveryLinkSentFragment) {
        this.fragment = recoveryLinkSentFragment;
    }

    @Override
    public final void a(Object value) {
        RecoveryLinkSentFragment recoveryLinkSentFragment = this.fragment;
        RecoveryLinkSentViewState state = (RecoveryLinkSentViewState) value;
        // A null state leaves the title text as it was.
        if (state != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(recoveryLinkSentFragment.getResources()
                    .getString(R.string.description_recovery_was_sent, state.email));
            // colour the e-mail address inside the description and make it clickable
            int emailStart = StringsKt__IndentKt.o(builder, state.email, 0, false, 6);
            Context context = recoveryLinkSentFragment.requireContext();
            R$attr.d(builder, context, R.color.colorSecondary, emailStart, state.email.length() + emailStart);
            R$attr.c(builder, emailStart, state.email.length() + emailStart, recoveryLinkSentFragment.openEmailClient);
            ((ConstrainedItemBinding) recoveryLinkSentFragment.getBinding()).titleText.setText(builder);
        }
    }
}
