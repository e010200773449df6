/*
 * Copies the connection progress from each view state onto a linear progress indicator and onto a
 * label that shows the same value as a percentage; null states are ignored.
 */
package ui.ble.connect;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.ble_flow.connect.DeviceConnectFragment;
import com.raldavo.core.CoreFragment;

import app.ui.binding.LinearProgressBinding;

import java.util.Arrays;

public final class DeviceConnectProgressObserver implements Observer {

    public final DeviceConnectFragment fragment;

    public DeviceConnectProgressObserver(DeviceConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        CoreFragment coreFragment = fragment;
        DeviceConnectViewState state = (DeviceConnectViewState) t;
        if (state != null) {
            ((LinearProgressBinding) coreFragment.getBinding()).progressIndicator.setProgress(state.getProgress());
            TextView tvProgress = ((LinearProgressBinding) coreFragment.getBinding()).textView;
            // "%d%%" prints the integer and then a literal percent sign, so a progress of 42 shows
            // "42%"; copyOf wraps the single value as the varargs array.
            String text = String.format("%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(state.getProgress())}, 1));
            tvProgress.setText(text);
        }
    }
}
