/*
 * Syncs a device notification bottom sheet with each new DeviceNotifyViewState: it checks the
 * notifier view matching the state's phone notifier, sets the light and sound switches and their
 * enabled state, shows or hides the third indicator, and fades the switches by whether changes are
 * allowed. The sheet's claimed flag is raised around the programmatic switch updates so the switch
 * listeners in this package skip their view model calls.
 */
package app.device.notify;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.PlateStatusBinding;

import com.talroren.patient.presentation.home.notify.DeviceNotifyBottomSheet;
import com.talroren.patient.presentation.util.view.PlateNotifierView;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceStateObserver implements Observer {
    public final DeviceNotifyBottomSheet sheet;

    public DeviceStateObserver(DeviceNotifyBottomSheet deviceNotifyBottomSheet) {
        this.sheet = deviceNotifyBottomSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DeviceNotifyViewState state = (DeviceNotifyViewState) obj;
        if (state != null) {
            DeviceNotifyBottomSheet deviceNotifyBottomSheet = this.sheet;
            // The search compares tags by reference (==), not equals(), so the view's tag must be
            // the very same object as state.phoneNotifier; the first match wins.
            Iterator iterator = ((ArrayList) deviceNotifyBottomSheet.notifierViews.getValue()).iterator();
            Object candidate;
            while (true) {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
                if (((PlateNotifierView) candidate).getTag() == state.phoneNotifier) {
                    break;
                }
            }
            PlateNotifierView plateNotifierView = (PlateNotifierView) candidate;
            // When no view matches, nothing is checked and the rest of the update still runs.
            if (plateNotifierView != null) {
                plateNotifierView.setChecked(true);
            }
            // While claimed is true, the light and sound switch listeners see it and do not call
            // setIndicators, so restoring state does not echo back.
            deviceNotifyBottomSheet.claimed.set(true);
            ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorLight.setChecked(state.isEnabledLightIndicator);
            ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorSound.setChecked(state.isEnabledSoundIndicator);
            // Cleared right after both switches are set, so later user taps reach the view model
            // again.
            deviceNotifyBottomSheet.claimed.set(false);
            ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorLight.setEnabled(state.isEnabledChangeControls);
            ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorSound.setEnabled(state.isEnabledChangeControls);
            ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).indicatorThree.setAvailable(state.isEnabledAdditionalIndicator);
            // Enabled controls get full opacity (1.0), disabled ones are dimmed to 0.5, both
            // animated over 400 ms.
            float f = state.isEnabledChangeControls ? 1.0f : 0.5f;
            View view = ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorLight;
            view.animate().alpha(f).setDuration(400L);
            View view2 = ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorSound;
            view2.animate().alpha(f).setDuration(400L);
        }
    }
}
