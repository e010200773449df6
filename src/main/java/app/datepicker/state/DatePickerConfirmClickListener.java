/*
 * Turns the three number pickers into a midnight date when the confirm button is pressed,
 * publishes it on the shared main view model's date event, then closes the sheet. The first picker
 * holds the day, the second the month and the third the year.
 */
package app.datepicker.state;

import android.view.View;

import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel;

import app.ui.binding.NumberPickerBinding2;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class DatePickerConfirmClickListener implements View.OnClickListener {
    public final DatePickerBottomSheet bottomSheet;

    public DatePickerConfirmClickListener(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        DatePickerViewModel viewModel = bottomSheet.getViewModel();
        int value = ((NumberPickerBinding2) bottomSheet.getBinding()).secondPicker.getValue();
        int value2 = ((NumberPickerBinding2) bottomSheet.getBinding()).firstPicker.getValue();
        int value3 = ((NumberPickerBinding2) bottomSheet.getBinding()).thirdPicker.getValue();
        Objects.requireNonNull(viewModel);
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, so a
        // picker month of 3 becomes 2, which is March.
        calendar.set(1, value3);
        calendar.set(2, value - 1);
        calendar.set(5, value2);
        // Fields 11 to 14 zero the hour, minute, second and millisecond carried over from the
        // current time.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        Date date = calendar.getTime();
        MainViewModel mainViewModel = bottomSheet.getSharedViewModel();
        Objects.requireNonNull(mainViewModel);
        mainViewModel.getDateEvent().setValue(date);
        bottomSheet.dismiss();
    }
}
