/*
 * Forwards a switch toggle to the sheet's view model as setIndicators(new value z, sound switch's
 * current checked value), so z fills the first argument; nothing is sent while the sheet's claimed
 * flag is set.
 */
package app.device.notify;

import android.widget.CompoundButton;

import app.ui.binding.PlateStatusBinding;

import com.talroren.patient.presentation.home.notify.DeviceNotifyBottomSheet;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceNotifyBottomSheet sheet;

    public SoundSwitchListener(DeviceNotifyBottomSheet deviceNotifyBottomSheet) {
        this.sheet = deviceNotifyBottomSheet;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DeviceNotifyBottomSheet deviceNotifyBottomSheet = this.sheet;
        // Skips toggles made while the observer is applying state, which would otherwise be
        // reported back as user changes.
        if (!deviceNotifyBottomSheet.claimed.get()) {
            deviceNotifyBottomSheet.getViewModel().setIndicators(z, ((PlateStatusBinding) deviceNotifyBottomSheet.getBinding()).plateNozzleIndicatorSound.getChecked());
        }
    }
}
