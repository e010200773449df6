/*
 * On a click with a device selected, passes that device to selectDevice and then sets a navigation
 * event from the search screen to the connect screen; with no selection the click does nothing.
 */
package ui.ble.flow.search;

import android.view.View;

import com.talroren.devicesdk.model.SmartDevice;
import com.talroren.patient.R;
import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceFragment;
import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceViewModel;
import androidx.navigation.ActionOnlyNavDirections;
import com.raldavo.core.CoreExtensionsKt;

public final class FindConnectDeviceClickListener implements View.OnClickListener {

    public final FindConnectDeviceFragment fragment;

    public FindConnectDeviceClickListener(FindConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FindConnectDeviceViewModel model = fragment.getViewModel();
        SmartDevice selectedDevice = model.getSelectedDevice();
        if (selectedDevice != null) {
            // selectDevice is called before the navigation event is set.
            model.selectDevice(selectedDevice);
            // ActionOnlyNavDirections carries no arguments, so the connect screen gets the device
            // only through the view model.
            model.actionEvents.setValue(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_findConnectDeviceFragment_to_deviceConnectFragment)));
        }
    }
}
