/*
 * Applies each search view state to the device-search screen: the caption text, the connect
 * button's visibility, and the list. The list shows either an empty-state adapter or the
 * fragment's devices adapter filled with the state's devices. Null states are ignored.
 */
package ui.ble.flow.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceFragment;

import app.ui.binding.RecyclerListBinding;

import ui.ble.flow.search.adapter.AvailableDeviceAdapter;
import ui.ble.flow.search.adapter.EmptyDeviceAdapter;

public final class FindConnectDeviceObserver implements Observer {

    public final FindConnectDeviceFragment fragment;

    public FindConnectDeviceObserver(FindConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FindConnectDeviceViewState state = (FindConnectDeviceViewState) t;
        if (state != null) {
            ((RecyclerListBinding) fragment.getBinding()).captionText.setText(state.getTitleResId());
            View btnConnect = ((RecyclerListBinding) fragment.getBinding()).actionButton;
            // Hidden as INVISIBLE, so the connect button still keeps its space in the
            // layout.
            btnConnect.setVisibility(!state.isShowConnectButton() ? View.INVISIBLE : View.VISIBLE);
            // Devices are given to the adapter only when the state is not empty, so the devices
            // adapter keeps its earlier items while the empty adapter is shown.
            if (state.isShowEmpty()) {
                RecyclerView rvDevices = ((RecyclerListBinding) fragment.getBinding()).recyclerView;
                Context context = fragment.requireContext();
                // Every empty state puts a new EmptyDeviceAdapter on the recycler.
                rvDevices.setAdapter(new EmptyDeviceAdapter(context));
            } else {
                fragment.getDevicesAdapter().setItems(state.getDevices());
                // The devices adapter is reattached only when the recycler holds an adapter of
                // another type, such as the empty adapter, so it is not set again on every state.
                if (!(((RecyclerListBinding) fragment.getBinding()).recyclerView.getAdapter() instanceof AvailableDeviceAdapter)) {
                    ((RecyclerListBinding) fragment.getBinding()).recyclerView.setAdapter(fragment.getDevicesAdapter());
                }
            }
        }
    }
}
