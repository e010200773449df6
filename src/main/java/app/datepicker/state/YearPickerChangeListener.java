package app.datepicker.state;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel$changeYears$1;
import com.raldavo.core.R$string;
import com.shawnlin.numberpicker.NumberPicker;

import app.mobile.patient.binding.NumberPickerBinding;

import f.s.b.o;

/**
 * On a year change, recomputes the date state from the new year and the current month picker
 * value, so day limits follow the month and year together.
 */
public final class YearPickerChangeListener implements NumberPicker.d_2 {
    public final DatePickerBottomSheet bottomSheet;

    public YearPickerChangeListener(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void a(NumberPicker picker, int oldValue, int newValue) {
        DatePickerBottomSheet this$0 = this.bottomSheet;
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        o.f(this$0, "this$0");
        DatePickerViewModel viewModel = this$0.getViewModel();
        int value = ((NumberPickerBinding) this$0.getBinding()).secondPicker.getValue();
        R$string.updateValue(viewModel.viewState, false, false, new DatePickerViewModel$changeYears$1(viewModel, newValue, value), 3);
    }
}
