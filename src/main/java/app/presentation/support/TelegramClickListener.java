/*
 * Asks the support view model to open Telegram when its button is tapped.
 */
package app.presentation.support;

import android.view.View;

import com.talroren.networking.domain.model.constant.Messenger;
import com.talroren.patient.presentation.support.SupportFragment;

import java.lang.ref.WeakReference;

public final class TelegramClickListener implements View.OnClickListener {
    public final SupportFragment fragment;

    public TelegramClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i = SupportFragment.initialFlag;
        // A WeakReference to the activity keeps the view model from holding it strongly.
        // requireActivity throws when the fragment is not attached.
        fragment.getViewModel().openMessenger(new WeakReference<>(fragment.requireActivity()), Messenger.TELEGRAM);
    }
}
