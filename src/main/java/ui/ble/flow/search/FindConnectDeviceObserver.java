package ui.ble.flow.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.q.Observer;

import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceFragment;

import app.ui.binding.RecyclerListBinding;

import ui.ble.flow.search.adapter.AvailableDeviceAdapter;
import ui.ble.flow.search.adapter.EmptyDeviceAdapter;

/**
 * Applies each search view state to the title, the connect button and the device list.
 */
public final class FindConnectDeviceObserver implements Observer {

    public final FindConnectDeviceFragment fragment;

    public FindConnectDeviceObserver(FindConnectDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        FindConnectDeviceFragment fragment = this.fragment;
        FindConnectDeviceViewState state = (FindConnectDeviceViewState) t;
        // A null state leaves the screen unchanged.
        if (state != null) {
            ((RecyclerListBinding) fragment.getBinding()).tvTitle.setText(state.title);
            View btnConnect = ((RecyclerListBinding) fragment.getBinding()).btnConnect;
            // 4 is View.INVISIBLE, so the hidden connect button still keeps its space in the
            // layout.
            btnConnect.setVisibility(!state.showConnect ? 4 : 0);
            if (state.showEmpty) {
                RecyclerView rvDevices = ((RecyclerListBinding) fragment.getBinding()).rvDevices;
                Context context = fragment.requireContext();
                rvDevices.setAdapter(new EmptyDeviceAdapter(context));
            } else {
                // Unlike the pairing screen, items are pushed only when the list is not empty.
                fragment.getDevicesAdapter().setItems(state.devices);
                // Reattaches the devices adapter only when it is not already shown, e.g. after an
                // empty state.
                if (!(((RecyclerListBinding) fragment.getBinding()).rvDevices.getAdapter() instanceof AvailableDeviceAdapter)) {
                    ((RecyclerListBinding) fragment.getBinding()).rvDevices.setAdapter(fragment.getDevicesAdapter());
                }
            }
        }
    }
}
