/*
 * Forwards each year picker change to the view model together with the month now shown on the
 * second picker, so both values arrive in one call.
 */
package app.datepicker.state;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel;
import com.shawnlin.numberpicker.NumberPicker;

import app.ui.binding.NumberPickerBinding2;

public final class YearPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerBottomSheet bottomSheet;

    public YearPickerChangeListener(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        DatePickerViewModel viewModel = bottomSheet.getViewModel();
        int value = ((NumberPickerBinding2) bottomSheet.getBinding()).secondPicker.getValue();
        // newValue is the year just picked. The month is read from its picker at this moment, not
        // cached.
        viewModel.changeYears(newValue, value);
    }
}
