/*
 * On a click, asks the pairing view model to connect to its selected device.
 */
package ui.ble.flow.current;

import android.view.View;

import com.talroren.patient.presentation.ble_flow.current.DevicePairStateFragment;
import com.talroren.patient.presentation.ble_flow.current.DevicePairStateViewModel;

public final class DevicePairConnectClickListener implements View.OnClickListener {

    public final DevicePairStateFragment fragment;

    public DevicePairConnectClickListener(DevicePairStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DevicePairStateViewModel model = fragment.getViewModel();
        // Without a selected device the click does nothing, so connectToSelectedDevice is only
        // called when a selection exists.
        if (model.getSelectedDevice() != null) {
            // Starts the connection in the view model's coroutine scope.
            model.connectToSelectedDevice();
        }
    }
}
