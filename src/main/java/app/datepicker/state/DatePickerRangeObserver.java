package app.datepicker.state;

import b.q.w;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;

import app.mobile.patient.binding.NumberPickerBinding;

import f.s.b.o;

/**
 * Applies picker ranges from the view state: first picker is day, second month, third year.
 */
public final class DatePickerRangeObserver implements w {
    public final DatePickerBottomSheet bottomSheet;

    public DatePickerRangeObserver(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void a(Object obj) {
        DatePickerBottomSheet this$0 = this.bottomSheet;
        DatePickerViewState viewState = (DatePickerViewState) obj;
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        o.f(this$0, "this$0");
        if (viewState == null) {
            return;
        }
        ((NumberPickerBinding) this$0.getBinding()).firstPicker.setMaxValue(viewState.maxDays);
        ((NumberPickerBinding) this$0.getBinding()).secondPicker.setMaxValue(viewState.maxMonth);
        ((NumberPickerBinding) this$0.getBinding()).thirdPicker.setMaxValue(viewState.maxYears);
        ((NumberPickerBinding) this$0.getBinding()).firstPicker.setMinValue(viewState.minDays);
        ((NumberPickerBinding) this$0.getBinding()).secondPicker.setMinValue(viewState.minMonth);
        ((NumberPickerBinding) this$0.getBinding()).thirdPicker.setMinValue(viewState.minYears);
    }
}
