/*
 * Merlin connect callback that marks the network as available by calling updateNetworkState(true)
 * on the main activity's view model.
 */
package app.base;

import com.raldavo.core.CoreMainActivity;

import com.novoda.merlin.Connectable;

public final class MainActivityOnlineListener implements Connectable {
    public final CoreMainActivity activity;

    public MainActivityOnlineListener(CoreMainActivity coreMainActivity) {
        this.activity = coreMainActivity;
    }

    @Override
    public final void onConnect() {
        CoreMainActivity coreMainActivity = this.activity;
        coreMainActivity.getViewModel().updateNetworkState(true);
    }

}
