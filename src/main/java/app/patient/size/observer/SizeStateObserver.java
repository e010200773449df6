/*
 * Renders a patient size view state into the sign-up form: it switches error texts, error styling
 * and selected state for height, weight and operation date, fills in the numbers and the date when
 * present, and decides whether the operation date input and its label are shown. A null state
 * leaves the form untouched. After every view is written it tells the fragment the page is
 * visible.
 */
package app.patient.size.observer;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import com.raldavo.core.CoreExtensionsKt;

import androidx.lifecycle.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment;
import com.talroren.patient.presentation.util.view.InputDateView;
import com.raldavo.app.view.PDLinearLayout;

import app.ui.binding.DateInputFormBinding;


import java.util.Arrays;
import java.util.Locale;

public final class SizeStateObserver implements Observer {
    public final PatientSizeFragment fragment;

    public SizeStateObserver(PatientSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        PatientSizeViewState state = (PatientSizeViewState) value;
        if (state != null) {
            View tvHeightError = ((DateInputFormBinding) fragment.getBinding()).tvHeightError;
            // GONE also frees the error text's layout space.
            tvHeightError.setVisibility(state.isShowHeightError() ? View.VISIBLE : View.GONE);
            PDLinearLayout llHeight = ((DateInputFormBinding) fragment.getBinding()).llHeight;
            // Both the height container and the field's selected state follow the same height
            // error flag.
            CoreExtensionsKt.showInputError(llHeight, state.isShowHeightError());
            llHeight = ((DateInputFormBinding) fragment.getBinding()).llHeight;
            CoreExtensionsKt.showInputError(llHeight, state.isShowHeightError());
            ((DateInputFormBinding) fragment.getBinding()).etHeight.setSelected(state.isShowHeightError());
            View tvWeightError = ((DateInputFormBinding) fragment.getBinding()).tvWeightError;
            tvWeightError.setVisibility(state.isShowWeightError() ? View.VISIBLE : View.GONE);
            PDLinearLayout llWeight = ((DateInputFormBinding) fragment.getBinding()).llWeight;
            CoreExtensionsKt.showInputError(llWeight, state.isShowWeightError());
            llWeight = ((DateInputFormBinding) fragment.getBinding()).llWeight;
            CoreExtensionsKt.showInputError(llWeight, state.isShowWeightError());
            ((DateInputFormBinding) fragment.getBinding()).etWeight.setSelected(state.isShowWeightError());
            AppCompatEditText inputDate = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
            // The date field's error look comes from swapping its background between the error and
            // normal input drawables.
            inputDate.setBackgroundResource(state.isShowOperationDateError()
                    ? R.drawable.background_input_field_error
                    : R.drawable.background_input_field);
            ((DateInputFormBinding) fragment.getBinding()).inputDateOperational.setSelected(state.isShowOperationDateError());
            View inputDateView = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
            inputDateView.setVisibility(state.isShowOperationDateError() ? View.VISIBLE : View.GONE);
            View tvOperationDateError = ((DateInputFormBinding) fragment.getBinding()).tvOperationDateError;
            tvOperationDateError.setVisibility(state.isShowOperationDateError() ? View.VISIBLE : View.GONE);
            // Values are written only when present, so a null height keeps whatever is already in
            // the field. Locale.US keeps a dot separator with two decimals, for example 72.5
            // becomes "72.50" whatever the device locale.
            if (state.getHeight() != null) {
                EditText etHeight = ((DateInputFormBinding) fragment.getBinding()).etHeight;
                String heightText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{state.getHeight()}, 1));
                etHeight.setText(heightText);
            }

            if (state.getWeight() != null) {
                EditText etWeight = ((DateInputFormBinding) fragment.getBinding()).etWeight;
                String weightText = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{state.getWeight()}, 1));
                etWeight.setText(weightText);
            }

            // This runs after the error-based visibility set above, so the operation date input
            // flag decides the field's final visibility; the label follows the same flag.
            inputDateView = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
            inputDateView.setVisibility(state.isShowOperationDateInput() ? View.VISIBLE : View.GONE);
            View tvLabelDateOperational = ((DateInputFormBinding) fragment.getBinding()).tvLabelDateOperational;
            tvLabelDateOperational.setVisibility(state.isShowOperationDateInput() ? View.VISIBLE : View.GONE);
            // A null date leaves the date view's current value unchanged.
            if (state.getOperationalDate() != null) {
                InputDateView dateView = ((DateInputFormBinding) fragment.getBinding()).inputDateOperational;
                dateView.setDate(state.getOperationalDate());
            }

            // Called last so the fragment acts on a fully updated form.
            fragment.onPageVisible();
        }
    }
}
