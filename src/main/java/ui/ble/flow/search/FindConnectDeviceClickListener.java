package ui.ble.flow.search;

import android.view.View;

import b.q.MutableLiveData;

import com.talroren.devicesdk.model.SmartDevice;
import com.talroren.patient.R;
import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceFragment;
import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceViewModel;
import com.raldavo.core.R$string;

/**
 * Selects the chosen device and moves on to the connect screen.
 */
public final class FindConnectDeviceClickListener implements View.OnClickListener {

    public final FindConnectDeviceFragment fragment;

    public FindConnectDeviceClickListener(FindConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FindConnectDeviceFragment fragment = this.fragment;
        FindConnectDeviceViewModel model = fragment.getViewModel();
        SmartDevice selectedDevice = model.selectedDevice;
        // With nothing selected, the tap neither selects nor navigates.
        if (selectedDevice != null) {
            // The device manager is given the device before navigation, so the connect screen
            // finds it selected.
            model.deviceManager.selectDevice(selectedDevice);
            MutableLiveData navigation = model.navigation;
            navigation.l(R$string.toEvent(new b.t.a_2(R.id.action_findConnectDeviceFragment_to_deviceConnectFragment)));
        }
    }
}
