/*
 * Forwards each month picker change to the view model together with the year now shown on the
 * third picker, so both values arrive in one call.
 */
package app.datepicker.state;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel;
import com.shawnlin.numberpicker.NumberPicker;

import app.ui.binding.NumberPickerBinding2;

public final class MonthPickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final DatePickerBottomSheet bottomSheet;

    public MonthPickerChangeListener(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        DatePickerViewModel viewModel = bottomSheet.getViewModel();
        int value = ((NumberPickerBinding2) bottomSheet.getBinding()).thirdPicker.getValue();
        // newValue is the month just picked. The year is read from its picker at this moment, not
        // cached.
        viewModel.changeMonth(newValue, value);
    }
}
