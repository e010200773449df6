/*
 * Binds a three-wheel date picker. bind finds the confirm button, the day, month and year pickers
 * and a title by id. The constructor keeps the button and the three pickers, and accepts the title
 * and a spare text view without storing them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.shawnlin.numberpicker.NumberPicker;

public final class NumberPickerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDMaterialButton button;

    @NonNull
    public final NumberPicker firstPicker;

    @NonNull
    public final NumberPicker secondPicker;

    @NonNull
    public final NumberPicker thirdPicker;

    /**
     * The third picker is the last parameter, after the two text views, so firstPicker,
     * secondPicker and thirdPicker map to day, month and year even though the year is not next to
     * the others in the argument list.
     */
    public NumberPickerBinding2(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
                                @NonNull NumberPicker firstPicker, @NonNull NumberPicker secondPicker,
                                @NonNull PDTextView spareText, @NonNull PDTextView titleText,
                                @NonNull NumberPicker thirdPicker) {
        this.rootView = rootView;
        this.button = button;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberPickerBinding2 bind(@NonNull View rootView) {
        return new NumberPickerBinding2((ConstraintLayout) rootView, rootView.findViewById(R.id.btnConfirmDate),
                rootView.findViewById(R.id.pickerDay), rootView.findViewById(R.id.pickerMonth), null,
                rootView.findViewById(R.id.tvDatePickerTitle), rootView.findViewById(R.id.pickerYear));
    }
}
