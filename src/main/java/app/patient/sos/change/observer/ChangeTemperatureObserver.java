package app.patient.sos.change.observer;

import b.q.Observer;

import com.talroren.patient.presentation.sos.change.ChangeTemperatureBottomSheet;

import app.ui.binding.NumberPickerBinding;

import f.s.b.Intrinsics;

/**
 * Sets both pickers from the state so the sheet opens at the current temperature.
 */
public final class ChangeTemperatureObserver implements Observer {
    public final ChangeTemperatureBottomSheet bottomSheet;

    public ChangeTemperatureObserver(ChangeTemperatureBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onChanged(Object value) {
        ChangeTemperatureBottomSheet bottomSheet = this.bottomSheet;
        ChangeTemperatureViewState state = (ChangeTemperatureViewState) value;
        Intrinsics.f(bottomSheet, "this$0");
        // A null state leaves the pickers at whatever values they already hold.
        if (state != null) {
            ((NumberPickerBinding) bottomSheet.getBinding()).mainNumberPicker.setValue(state.mainNumber);
            ((NumberPickerBinding) bottomSheet.getBinding()).dotNumberPicker.setValue(state.dotNumber);
        }

    }
}
