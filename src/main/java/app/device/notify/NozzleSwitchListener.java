/*
 * Forwards a switch toggle to the sheet's view model as setIndicators(light switch's current
 * checked value, new value z), so z fills the second argument; nothing is sent while the sheet's
 * claimed flag is set.
 */
package app.device.notify;

import android.widget.CompoundButton;

import app.ui.binding.PlateStatusBinding;

import com.talroren.patient.presentation.home.notify.DeviceNotifyBottomSheet;

public final class NozzleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceNotifyBottomSheet sheet;

    public NozzleSwitchListener(DeviceNotifyBottomSheet deviceNotifyBottomSheet) {
        this.sheet = deviceNotifyBottomSheet;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DeviceNotifyBottomSheet deviceNotifyBottomSheet = this.sheet;
        // Skips toggles made while the observer is applying state, which would otherwise be
        // reported back as user changes.
        if (!deviceNotifyBottomSheet.claimed.get()) {
            deviceNotifyBottomSheet.getViewModel().setIndicators(((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorLight.getChecked(), z);
        }
    }
}
