/*
 * Asks the support view model to open Facebook when its button is tapped.
 */
package app.presentation.support;

import android.view.View;

import com.talroren.networking.domain.model.constant.Messenger;
import com.talroren.patient.presentation.support.SupportFragment;

import java.lang.ref.WeakReference;

public final class FacebookClickListener implements View.OnClickListener {
    public final SupportFragment fragment;

    public FacebookClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i = SupportFragment.initialFlag;
        // The activity is wrapped in a WeakReference, so the view model does not keep it
        // reachable. requireActivity throws if the fragment has no host.
        fragment.getViewModel().openMessenger(new WeakReference<>(fragment.requireActivity()), Messenger.FACEBOOK);
    }
}
