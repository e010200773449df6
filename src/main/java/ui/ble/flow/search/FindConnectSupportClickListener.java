/*
 * On a click, logs the find-device support analytics event through the shared view model, then
 * sets a navigation action with no arguments from the device search screen to support on the
 * screen's action events.
 */
package ui.ble.flow.search;

import android.view.View;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceFragment;
import androidx.navigation.ActionOnlyNavDirections;
import com.raldavo.core.CoreExtensionsKt;

import app.analytics.AnalyticsEvents;

public final class FindConnectSupportClickListener implements View.OnClickListener {

    public final FindConnectDeviceFragment fragment;

    public FindConnectSupportClickListener(FindConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel mainViewModel = fragment.getSharedViewModel();
        // The analytics call runs first, so the event is logged before the navigation action is
        // set.
        mainViewModel.logEvent(AnalyticsEvents.FIND_DEVICE_SUPPORT);
        fragment.getViewModel().actionEvents.setValue(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_findConnectDeviceFragment_to_supportFragment)));
    }
}
