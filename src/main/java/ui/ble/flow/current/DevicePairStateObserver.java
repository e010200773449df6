package ui.ble.flow.current;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.R$attr;
import androidx.recyclerview.widget.RecyclerView;

import b.q.Observer;

import com.talroren.patient.presentation.ble_flow.current.DevicePairStateFragment;
import com.raldavo.app.view.PDTextView;

import app.ui.binding.ProgressActionBinding;

import ui.ble.flow.search.adapter.AvailableDeviceAdapter;
import ui.ble.flow.search.adapter.EmptyDeviceAdapter;

/**
 * Applies each pairing view state to the label, the connect and disconnect buttons and the device
 * list.
 */
public final class DevicePairStateObserver implements Observer {

    public final DevicePairStateFragment fragment;

    public DevicePairStateObserver(DevicePairStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        DevicePairStateFragment fragment = this.fragment;
        DevicePairStateViewState state = (DevicePairStateViewState) t;
        // A null state leaves the screen unchanged.
        if (state != null) {
            ((ProgressActionBinding) fragment.getBinding()).tvCurrentDevice.setBackgroundResource(state.backgroundRes);
            PDTextView tvCurrentDevice = ((ProgressActionBinding) fragment.getBinding()).tvCurrentDevice;
            // Sets the compound drawable of the label from the state.
            R$attr.q0(tvCurrentDevice, state.startDrawableRes, 0, 0, 0, 14);
            View btnDisconnectDevice = ((ProgressActionBinding) fragment.getBinding()).btnDisconnectDevice;
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden disconnect button takes no space.
            btnDisconnectDevice.setVisibility(state.showDisconnect ? 0 : 8);
            ((ProgressActionBinding) fragment.getBinding()).tvCurrentDevice.setText(state.title);
            ((ProgressActionBinding) fragment.getBinding()).btnConnect.setText(state.connectButtonText);
            View btnConnect = ((ProgressActionBinding) fragment.getBinding()).btnConnect;
            // Hidden connect button is GONE (8), not INVISIBLE, so it frees its space.
            btnConnect.setVisibility(!state.showConnect ? 8 : 0);
            // Items are pushed to the devices adapter before the branch, so it holds the latest
            // list even while the empty adapter is shown.
            fragment.getDevicesAdapter().setItems(state.devices);
            if (state.showEmpty) {
                RecyclerView rvDevices = ((ProgressActionBinding) fragment.getBinding()).rvDevices;
                Context context = fragment.requireContext();
                // A new empty adapter replaces the list on every empty state.
                rvDevices.setAdapter(new EmptyDeviceAdapter(context));
            } else {
                fragment.getDevicesAdapter().setItems(state.devices);
                // The devices adapter is reattached only when another adapter is showing, so
                // repeated updates keep the current one and its scroll position.
                if (!(((ProgressActionBinding) fragment.getBinding()).rvDevices.getAdapter() instanceof AvailableDeviceAdapter)) {
                    ((ProgressActionBinding) fragment.getBinding()).rvDevices.setAdapter(fragment.getDevicesAdapter());
                }
            }
        }
    }
}
