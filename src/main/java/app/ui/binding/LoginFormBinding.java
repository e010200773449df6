/*
 * Keeps the root of a two-input form with both edit fields, both of their input layouts and three
 * text views, all passed in by the caller since there is no bind. Unlike InputFormBinding2, which
 * drops its layouts, this constructor keeps every argument, so firstLayout and secondLayout are
 * reachable from here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDTextInputEditText firstInput;

    @NonNull
    public final PDTextInputEditText secondInput;

    @NonNull
    public final PDTextInputLayout firstLayout;

    @NonNull
    public final PDTextInputLayout secondLayout;

    @NonNull
    public final PDTextView firstText;

    @NonNull
    public final PDTextView linkText;

    @NonNull
    public final PDTextView secondText;

    /**
     * linkText sits between firstText and secondText in the parameter list, so callers passing the
     * three text views must follow that order.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextInputEditText firstInput,
                            @NonNull PDTextInputEditText secondInput, @NonNull PDTextInputLayout firstLayout,
                            @NonNull PDTextInputLayout secondLayout, @NonNull PDTextView firstText,
                            @NonNull PDTextView linkText, @NonNull PDTextView secondText) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.linkText = linkText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
