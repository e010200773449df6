/*
 * Moves the three pickers to the default day, month and year held in each new state. It uses the
 * sheet's mapping: first picker day, second month, third year.
 */
package app.datepicker.state;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;

import app.ui.binding.NumberPickerBinding2;

public final class DatePickerValueObserver implements Observer<Object> {
    public final DatePickerBottomSheet bottomSheet;

    public DatePickerValueObserver(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        DatePickerDefaultState viewState = (DatePickerDefaultState) obj;
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        // Null states are ignored, and the pickers stay where they are.
        if (viewState == null) {
            return;
        }
        ((NumberPickerBinding2) bottomSheet.getBinding()).secondPicker.setValue(viewState.month);
        ((NumberPickerBinding2) bottomSheet.getBinding()).firstPicker.setValue(viewState.day);
        ((NumberPickerBinding2) bottomSheet.getBinding()).thirdPicker.setValue(viewState.years);
    }
}
