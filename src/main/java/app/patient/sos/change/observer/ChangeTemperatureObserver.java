/*
 * Copies a temperature view state into the bottom sheet's pickers, the whole part into the first
 * and the fractional part into the second, the same order the confirm handler reads them back in.
 */
package app.patient.sos.change.observer;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sos.change.ChangeTemperatureBottomSheet;


public final class ChangeTemperatureObserver implements Observer {
    public final ChangeTemperatureBottomSheet bottomSheet;

    public ChangeTemperatureObserver(ChangeTemperatureBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onChanged(Object value) {
        ChangeTemperatureViewState state = (ChangeTemperatureViewState) value;
        // A null state leaves the pickers as they are.
        if (state != null) {
            bottomSheet.getBinding().firstPicker.setValue(state.getMainNumber());
            bottomSheet.getBinding().secondPicker.setValue(state.getDotNumber());
        }

    }
}
