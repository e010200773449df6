/*
 * Renders each AcquaintanceViewState emitted to the observed stream onto the
 * AcquaintanceFragment's InputFormBinding. It prefills the name and weight inputs, formats the
 * weight range into labelFour, and uses three error flags to set error looks, selection and label
 * visibility. It then locks or unlocks the name fields and picks the unit label. The binding is
 * fetched from the fragment on every access, so the fragment's view must exist when a state
 * arrives. Once the views are updated it calls onPageVisible; a null emission skips both the
 * rendering and that call.
 */
package acquaintance;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;

import app.ui.binding.InputFormBinding;

import com.talroren.networking.domain.model.User;
import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.general.AcquaintanceFragment;
import com.raldavo.app.view.PDTextInputEditText;


public final class AcquaintanceObserver implements Observer<Object> {
    /**
     * Fragment whose binding and resources every emission writes to, kept for the observer's whole
     * lifetime.
     */
    public final AcquaintanceFragment fragment;

    public AcquaintanceObserver(AcquaintanceFragment acquaintanceFragment) {
        this.fragment = acquaintanceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The stream is untyped, so a value of any other type fails here with a
        // ClassCastException, while null passes the cast and is handled by the check below.
        AcquaintanceViewState acquaintanceViewState = (AcquaintanceViewState) obj;
        AcquaintanceFragment acquaintanceFragment = this.fragment;
        if (acquaintanceViewState != null) {
            PDTextInputEditText pDTextInputEditText = ((InputFormBinding) acquaintanceFragment.getBinding()).secondInput;
            CoreExtensionsKt.setTextIfEmpty(pDTextInputEditText, acquaintanceViewState.lastName);
            PDTextInputEditText pDTextInputEditText2 = ((InputFormBinding) acquaintanceFragment.getBinding()).firstInput;
            CoreExtensionsKt.setTextIfEmpty(pDTextInputEditText2, acquaintanceViewState.firstName);
            // Weight is prefilled only when the state carries one and the field's text is null or
            // empty; e.g. userWeight 70 with an empty field writes "70", while a field already
            // holding "65" keeps "65".
            Integer num = acquaintanceViewState.userWeight;
            if (num != null) {
                CharSequence text = ((InputFormBinding) acquaintanceFragment.getBinding()).thirdInput.getText();
                if (text == null || text.length() == 0) {
                    ((InputFormBinding) acquaintanceFragment.getBinding()).thirdInput.setText(String.valueOf(acquaintanceViewState.userWeight));
                }
            }
            ((InputFormBinding) acquaintanceFragment.getBinding()).labelFour.setText(acquaintanceFragment.getResources().getString(R.string.patient_weight_error_format, Integer.valueOf(acquaintanceViewState.errorWeightMin), Integer.valueOf(acquaintanceViewState.errorWeightMax)));
            PDTextInputEditText pDTextInputEditText3 = ((InputFormBinding) acquaintanceFragment.getBinding()).secondInput;
            // Each field's error display and its selected flag below come from the same boolean,
            // so both always agree for a given state.
            CoreExtensionsKt.showInputError(pDTextInputEditText3, acquaintanceViewState.isShowLastNameError);
            PDTextInputEditText pDTextInputEditText4 = ((InputFormBinding) acquaintanceFragment.getBinding()).firstInput;
            CoreExtensionsKt.showInputError(pDTextInputEditText4, acquaintanceViewState.isShowFirstNameError);
            LinearLayout linearLayout = ((InputFormBinding) acquaintanceFragment.getBinding()).firstLayout;
            // The weight error shows on firstLayout's background rather than through
            // showInputError as the name fields do; true picks the error drawable and false the
            // normal one.
            linearLayout.setBackgroundResource(acquaintanceViewState.isShowUserWeightError ? R.drawable.background_input_field_error : R.drawable.background_input_field);
            ((InputFormBinding) acquaintanceFragment.getBinding()).secondInput.setSelected(acquaintanceViewState.isShowLastNameError);
            ((InputFormBinding) acquaintanceFragment.getBinding()).firstInput.setSelected(acquaintanceViewState.isShowFirstNameError);
            ((InputFormBinding) acquaintanceFragment.getBinding()).thirdInput.setSelected(acquaintanceViewState.isShowUserWeightError);
            // Hidden labels are GONE, so they take no space.
            View view = ((InputFormBinding) acquaintanceFragment.getBinding()).labelThree;
            view.setVisibility(acquaintanceViewState.isShowLastNameError ? View.VISIBLE : View.GONE);
            View view2 = ((InputFormBinding) acquaintanceFragment.getBinding()).labelTwo;
            view2.setVisibility(acquaintanceViewState.isShowFirstNameError ? View.VISIBLE : View.GONE);
            // labelFour already holds the range message built from errorWeightMin and
            // errorWeightMax above, so its text is current even while it is hidden.
            View view3 = ((InputFormBinding) acquaintanceFragment.getBinding()).labelFour;
            // Same rule as above: the weight label stays VISIBLE only while its error flag is
            // set.
            view3.setVisibility(acquaintanceViewState.isShowUserWeightError ? View.VISIBLE : View.GONE);
            ((InputFormBinding) acquaintanceFragment.getBinding()).secondInput.setEnabled(acquaintanceViewState.isFieldEnabled);
            ((InputFormBinding) acquaintanceFragment.getBinding()).firstInput.setEnabled(acquaintanceViewState.isFieldEnabled);
            ((InputFormBinding) acquaintanceFragment.getBinding()).fourthInput.setText(acquaintanceViewState.measureType == User.Measure.KG ? R.string.label_measure_weight_kg : R.string.label_measure_weight_lb);
            // Reached only after every view reflects this state, and only for non-null states.
            acquaintanceFragment.onPageVisible();
        }
    }
}
