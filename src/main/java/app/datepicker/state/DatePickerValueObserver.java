package app.datepicker.state;

import b.q.w;

import com.talroren.patient.presentation.util.dialog.DatePickerBottomSheet;

import app.mobile.patient.binding.NumberPickerBinding;

import f.s.b.o;

/**
 * Sets the initial month, day and year on the pickers from the default state; null states are
 * ignored.
 */
public final class DatePickerValueObserver implements w {
    public final DatePickerBottomSheet bottomSheet;

    public DatePickerValueObserver(DatePickerBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void a(Object obj) {
        DatePickerBottomSheet this$0 = this.bottomSheet;
        DatePickerDefaultState viewState = (DatePickerDefaultState) obj;
        int i = DatePickerBottomSheet.INITIAL_ZERO;
        o.f(this$0, "this$0");
        if (viewState == null) {
            return;
        }
        ((NumberPickerBinding) this$0.getBinding()).secondPicker.setValue(viewState.month);
        ((NumberPickerBinding) this$0.getBinding()).firstPicker.setValue(viewState.day);
        ((NumberPickerBinding) this$0.getBinding()).thirdPicker.setValue(viewState.years);
    }
}
