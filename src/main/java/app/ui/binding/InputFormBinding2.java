/*
 * Holds a form's root, its two text inputs and four text views, passed in by the caller since the
 * class has no bind. The two input layouts are accepted by the constructor but not kept, so they
 * cannot be reached from this object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class InputFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDTextInputEditText firstInput;

    @NonNull
    public final PDTextInputEditText secondInput;

    @NonNull
    public final PDTextView fourthText;

    @NonNull
    public final PDTextView firstText;

    @NonNull
    public final PDTextView secondText;

    @NonNull
    public final PDTextView thirdText;

    /**
     * fourthText is the last parameter, although its field is declared before firstText; callers
     * must follow the parameter order, not the field order.
     */
    public InputFormBinding2(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText firstInput,
                             @NonNull PDTextInputEditText secondInput, @NonNull PDTextInputLayout firstLayout,
                             @NonNull PDTextInputLayout secondLayout, @NonNull PDTextView firstText,
                             @NonNull PDTextView secondText, @NonNull PDTextView thirdText,
                             @NonNull PDTextView fourthText) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
