/*
 * Applies the allowed day, month and year ranges from each new view state to the first, second and
 * third pickers, so the picker bounds follow what the view model emits.
 */
package app.datepicker.state;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;

import app.ui.binding.NumberPickerBinding2;

public final class DatePickerRangeObserver implements Observer<Object> {
    public final DatePickerBottomSheet bottomSheet;

    public DatePickerRangeObserver(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if the observed data carries any other type.
        DatePickerViewState viewState = (DatePickerViewState) obj;
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        // A null state leaves the current bounds untouched.
        if (viewState == null) {
            return;
        }
        ((NumberPickerBinding2) bottomSheet.getBinding()).firstPicker.setMaxValue(viewState.maxDays);
        ((NumberPickerBinding2) bottomSheet.getBinding()).secondPicker.setMaxValue(viewState.maxMonth);
        ((NumberPickerBinding2) bottomSheet.getBinding()).thirdPicker.setMaxValue(viewState.maxYears);
        ((NumberPickerBinding2) bottomSheet.getBinding()).firstPicker.setMinValue(viewState.minDays);
        ((NumberPickerBinding2) bottomSheet.getBinding()).secondPicker.setMinValue(viewState.minMonth);
        ((NumberPickerBinding2) bottomSheet.getBinding()).thirdPicker.setMinValue(viewState.minYears);
    }
}
