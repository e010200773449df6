package app.main.navigation;

import com.talroren.patient.presentation.MainActivity;

import d.g.a.d.i.OnSuccessListener;
import d.g.d.m.PendingDynamicLinkData;

import f.s.b.Intrinsics;

import k.a.a_2;

/**
 * Handles a dynamic link found when the activity receives a new intent.
 */
public final class NewIntentDynamicLinkListener implements OnSuccessListener {

    public final MainActivity activity;

    public NewIntentDynamicLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = this.activity;
        PendingDynamicLinkData linkData = (PendingDynamicLinkData) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        a_2.d(Intrinsics.stringPlus("Success handle NewIntent dynamic link: ", linkData == null ? null : linkData.a()));
        // A null result means the intent carried no link, so the intent is kept.
        if (linkData != null) {
            activity.getViewModel().handleDynamicLink(linkData);
            // Clearing the intent stops the same link being handled again later.
            activity.setIntent(null);
        } else {
            a_2.a("No need to handle new dynamic");
        }
    }
}
