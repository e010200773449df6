package app.base;

import com.raldavo.core.CoreMainActivity;

import app.connectivity.listener.OnNetworkOnlineListener;

import f.s.b.o;

public final class MainActivityOnlineListener implements OnNetworkOnlineListener {
    public final CoreMainActivity activity;

    public MainActivityOnlineListener(CoreMainActivity coreMainActivity) {
        this.activity = coreMainActivity;
    }

    @Override
    public final void onNetworkOnline() {
        CoreMainActivity coreMainActivity = this.activity;
        o.f(coreMainActivity, "this$0");
        // Marks the network as available on the activity's view model when the online callback
        // fires.
        coreMainActivity.getViewModel().setNetworkAvailable(true);
    }

}
