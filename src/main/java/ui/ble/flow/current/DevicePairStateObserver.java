/*
 * Applies each pairing view state to the current-device screen. This covers the label's
 * background, start icon and text, whether the disconnect and connect buttons show, the connect
 * button's label, and the device list. The list shows an empty-state adapter when the state asks
 * for it; otherwise it shows the fragment's devices adapter, which is put back only when the
 * recycler holds an adapter of another type. Null states are ignored.
 */
package ui.ble.flow.current;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.ble_flow.current.DevicePairStateFragment;
import com.raldavo.app.view.PDTextView;

import app.ui.binding.ProgressActionBinding;

import ui.ble.flow.search.adapter.AvailableDeviceAdapter;
import ui.ble.flow.search.adapter.EmptyDeviceAdapter;

public final class DevicePairStateObserver implements Observer {

    public final DevicePairStateFragment fragment;

    public DevicePairStateObserver(DevicePairStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        DevicePairStateViewState state = (DevicePairStateViewState) t;
        if (state != null) {
            ((ProgressActionBinding) fragment.getBinding()).textView23.setBackgroundResource(state.getBackgroundCurrentDeviceResId());
            // Only the start drawable is set, and the zero ids leave top, end and bottom without a
            // drawable.
            PDTextView tvCurrentDevice = ((ProgressActionBinding) fragment.getBinding()).textView23;
            // Sets the compound drawable of the label from the state.
            tvCurrentDevice.setCompoundDrawablesRelativeWithIntrinsicBounds(state.getIconCurrentDeviceResId(), 0, 0, 0);
            View btnDisconnectDevice = ((ProgressActionBinding) fragment.getBinding()).button;
            // Hidden as GONE, so the disconnect button then takes no space.
            btnDisconnectDevice.setVisibility(state.isShowDisconnectButton() ? View.VISIBLE : View.GONE);
            ((ProgressActionBinding) fragment.getBinding()).textView23.setText(state.getCurrentDeviceName());
            ((ProgressActionBinding) fragment.getBinding()).actionButton.setText(state.getConnectButtonLabelResId());
            View btnConnect = ((ProgressActionBinding) fragment.getBinding()).actionButton;
            // Hidden connect button is GONE, not INVISIBLE, so it frees its space.
            btnConnect.setVisibility(!state.isShowReconnectButton() ? View.GONE : View.VISIBLE);
            // The devices adapter gets the list before the empty check, so it keeps the latest
            // devices even while the empty adapter is shown.
            fragment.getDevicesAdapter().setItems(state.getAvailableDevices());
            // Every empty state puts a new EmptyDeviceAdapter on the recycler.
            if (state.isShowEmpty()) {
                RecyclerView rvDevices = ((ProgressActionBinding) fragment.getBinding()).recyclerView;
                Context context = fragment.requireContext();
                rvDevices.setAdapter(new EmptyDeviceAdapter(context));
            } else {
                fragment.getDevicesAdapter().setItems(state.getAvailableDevices());
                // The type check stops the same adapter from being set again on every state, and
                // it puts the devices adapter back, for example after the empty adapter was shown.
                if (!(((ProgressActionBinding) fragment.getBinding()).recyclerView.getAdapter() instanceof AvailableDeviceAdapter)) {
                    ((ProgressActionBinding) fragment.getBinding()).recyclerView.setAdapter(fragment.getDevicesAdapter());
                }
            }
        }
    }
}
