package app.datepicker.state;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel;
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel$changeMonth$1;
import com.raldavo.core.R$string;
import com.shawnlin.numberpicker.NumberPicker;

import app.mobile.patient.binding.NumberPickerBinding;

import f.s.b.o;

/**
 * On a month change, recomputes the date state from the new month and the current year picker
 * value, so day limits follow the month and year together.
 */
public final class MonthPickerChangeListener implements NumberPicker.d_2 {
    public final DatePickerBottomSheet bottomSheet;

    public MonthPickerChangeListener(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void a(NumberPicker picker, int oldValue, int newValue) {
        DatePickerBottomSheet this$0 = this.bottomSheet;
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        o.f(this$0, "this$0");
        DatePickerViewModel viewModel = this$0.getViewModel();
        int value = ((NumberPickerBinding) this$0.getBinding()).thirdPicker.getValue();
        R$string.updateValue(viewModel.viewState, false, false, new DatePickerViewModel$changeMonth$1(viewModel, newValue, value), 3);
    }
}
