/*
 * Success callback for reading a pending dynamic link: it logs the link, hands the data to the
 * activity's view model, then clears the activity's intent.
 */
package app.main.navigation;

import com.talroren.patient.presentation.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;


import timber.log.Timber;

public final class DynamicLinkListener implements OnSuccessListener {

    public final MainActivity activity;

    public DynamicLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) obj;
        Timber.d("Success handle dynamic link: " + (linkData == null ? null : linkData.getLink()));
        // Unlike NewIntentDynamicLinkListener, a null result is passed on as well; only the log
        // line guards against null.
        activity.getViewModel().handleDynamicLink(linkData);
        activity.setIntent(null);
    }
}
