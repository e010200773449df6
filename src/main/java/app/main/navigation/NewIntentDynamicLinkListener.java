/*
 * Handles the pending dynamic link read for a new intent. A non-null link is logged and passed to
 * the activity's view model, and then the activity's intent is cleared. A null result is only
 * logged, and the intent is left in place.
 */
package app.main.navigation;

import com.talroren.patient.presentation.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;


import timber.log.Timber;

public final class NewIntentDynamicLinkListener implements OnSuccessListener {

    public final MainActivity activity;

    public NewIntentDynamicLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) obj;
        Timber.d("Success handle NewIntent dynamic link: " + (linkData == null ? null : linkData.getLink()));
        if (linkData != null) {
            activity.getViewModel().handleDynamicLink(linkData);
            activity.setIntent(null);
        } else {
            Timber.d("No need to handle new dynamic");
        }
    }
}
