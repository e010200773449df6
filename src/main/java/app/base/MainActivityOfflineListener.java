/*
 * Merlin disconnect callback that marks the network as unavailable by calling
 * updateNetworkState(false) on the main activity's view model.
 */
package app.base;

import com.raldavo.core.CoreMainActivity;

import com.novoda.merlin.Disconnectable;

public final class MainActivityOfflineListener implements Disconnectable {
    public final CoreMainActivity activity;

    public MainActivityOfflineListener(CoreMainActivity coreMainActivity) {
        this.activity = coreMainActivity;
    }

    @Override
    public final void onDisconnect() {
        CoreMainActivity coreMainActivity = this.activity;
        coreMainActivity.getViewModel().updateNetworkState(false);
    }

}
