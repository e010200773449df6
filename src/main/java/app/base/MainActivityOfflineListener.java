package app.base;

import com.raldavo.core.CoreMainActivity;

import app.connectivity.listener.OnNetworkOfflineListener;

import f.s.b.o;

public final class MainActivityOfflineListener implements OnNetworkOfflineListener {
    public final CoreMainActivity activity;

    public MainActivityOfflineListener(CoreMainActivity coreMainActivity) {
        this.activity = coreMainActivity;
    }

    @Override
    public final void onNetworkOffline() {
        CoreMainActivity coreMainActivity = this.activity;
        o.f(coreMainActivity, "this$0");
        // Marks the network as unavailable on the activity's view model when the offline callback
        // fires.
        coreMainActivity.getViewModel().setNetworkAvailable(false);
    }

}
