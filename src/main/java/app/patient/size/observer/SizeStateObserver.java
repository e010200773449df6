package app.patient.size.observer;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.R$attr;

import b.q.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment;
import com.talroren.patient.presentation.util.view.InputDateView;
import com.raldavo.app.view.PDLinearLayout;

import app.ui.binding.DateInputFormBinding;

import f.s.b.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

/**
 * Renders the size view state into the form: per-field error styling, the numeric values and the
 * operation date block.
 */
public final class SizeStateObserver implements Observer {
    public final PatientSizeFragment fragment;

    public SizeStateObserver(PatientSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PatientSizeFragment fragment = this.fragment;
        PatientSizeViewState state = (PatientSizeViewState) value;
        Intrinsics.f(fragment, "this$0");
        // A null state leaves the form untouched and skips onPageVisible.
        if (state != null) {
            View tvHeightError = ((DateInputFormBinding) fragment.getBinding()).tvHeightError;
            Intrinsics.e(tvHeightError, "binding.tvHeightError");
            // 0 and 8 are View.VISIBLE and View.GONE; GONE also frees the error text's layout
            // space.
            tvHeightError.setVisibility(state.isHeightError ? 0 : 8);
            PDLinearLayout llHeight = ((DateInputFormBinding) fragment.getBinding()).llHeight;
            Intrinsics.e(llHeight, "binding.llHeight");
            R$attr.r0(llHeight, state.isHeightError);
            llHeight = ((DateInputFormBinding) fragment.getBinding()).llHeight;
            Intrinsics.e(llHeight, "binding.llHeight");
            R$attr.o0(llHeight, state.isHeightError);
            ((DateInputFormBinding) fragment.getBinding()).etHeight.setSelected(state.isHeightError);
            View tvWeightError = ((DateInputFormBinding) fragment.getBinding()).tvWeightError;
            Intrinsics.e(tvWeightError, "binding.tvWeightError");
            tvWeightError.setVisibility(state.isWeightError ? 0 : 8);
            PDLinearLayout llWeight = ((DateInputFormBinding) fragment.getBinding()).llWeight;
            Intrinsics.e(llWeight, "binding.llWeight");
            R$attr.r0(llWeight, state.isWeightError);
            llWeight = ((DateInputFormBinding) fragment.getBinding()).llWeight;
            Intrinsics.e(llWeight, "binding.llWeight");
            R$attr.o0(llWeight, state.isWeightError);
            ((DateInputFormBinding) fragment.getBinding()).etWeight.setSelected(state.isWeightError);
            AppCompatEditText inputDate = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
            Intrinsics.e(inputDate, "binding.inputDateOperational");
            inputDate.setBackgroundResource(state.isOperationDateError
                    ? R.drawable.background_input_field_error
                    : R.drawable.background_input_field);
            ((DateInputFormBinding) fragment.getBinding()).inputDateOperational.setSelected(state.isOperationDateError);
            // This visibility is overwritten further down by isOperationDateVisible, so only the
            // later setting takes effect.
            View inputDateView = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
            Intrinsics.e(inputDateView, "binding.inputDateOperational");
            inputDateView.setVisibility(state.isOperationDateError ? 0 : 8);
            View tvOperationDateError = ((DateInputFormBinding) fragment.getBinding()).tvOperationDateError;
            Intrinsics.e(tvOperationDateError, "binding.tvOperationDateError");
            tvOperationDateError.setVisibility(state.isOperationDateError ? 0 : 8);
            // A null value leaves whatever text the field already holds, so a null state does not
            // clear user input.
            if (state.height != null) {
                EditText etHeight = ((DateInputFormBinding) fragment.getBinding()).etHeight;
                // Locale.US keeps the decimal point a dot whatever the device locale; a height of
                // 1.756 shows as "1.76".
                String heightText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{state.height}, 1));
                Intrinsics.e(heightText, "java.lang.String.format(locale, format, *args)");
                etHeight.setText(heightText);
            }

            if (state.weight != null) {
                EditText etWeight = ((DateInputFormBinding) fragment.getBinding()).etWeight;
                String weightText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{state.weight}, 1));
                Intrinsics.e(weightText, "java.lang.String.format(locale, format, *args)");
                etWeight.setText(weightText);
            }

            inputDateView = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
            Intrinsics.e(inputDateView, "binding.inputDateOperational");
            inputDateView.setVisibility(state.isOperationDateVisible ? 0 : 8);
            View tvLabelDateOperational = ((DateInputFormBinding) fragment.getBinding()).tvLabelDateOperational;
            Intrinsics.e(tvLabelDateOperational, "binding.tvLabelDateOperational");
            tvLabelDateOperational.setVisibility(state.isOperationDateVisible ? 0 : 8);
            if (state.operationDate != null) {
                InputDateView dateView = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
                Intrinsics.e(dateView, "binding.inputDateOperational");
                R$attr.s0(dateView, state.operationDate);
            }

            // Called on every non-null state, after all fields are updated.
            fragment.onPageVisible();
        }
    }
}
