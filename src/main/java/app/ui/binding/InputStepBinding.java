/*
 * Binds an input step screen. The constructor accepts twelve views but keeps only the root, the
 * progress button, the edit text and one text view, and bind supplies those from ids looked up
 * under the root.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class InputStepBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressButton progressButton;

    @NonNull
    public final PDTextInputEditText editText;

    @NonNull
    public final PDTextView textView;

    public InputStepBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ProgressButton progressButton, @NonNull PDTextInputEditText pDTextInputEditText, @NonNull PDFrameLayout pDFrameLayout, @NonNull Guideline guideline, @NonNull PDTextInputLayout pDTextInputLayout, @NonNull PDImageView pDImageView, @NonNull ConstraintLayout constraintLayout2, @NonNull PDTextView pDTextView, @NonNull PDTextView pDTextView2, @NonNull PDTextView pDTextView3, @NonNull StatusBarSizeView statusBarSizeView) {
        this.rootView = constraintLayout;
        this.progressButton = progressButton;
        this.editText = pDTextInputEditText;
        // textView takes the first of the three PDTextView arguments; bind puts the view with id
        // tvEmailError in that slot, so textView holds that view.
        this.textView = pDTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** Finds the views of fragment_recovery_email; the ones this class does not keep are passed as null. */
    @NonNull
    public static InputStepBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout. btnNext becomes progressButton and etEmail becomes
        // editText, each cast to its parameter type, so a view of another class under those ids
        // throws ClassCastException.
        return new InputStepBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnNext),
                rootView.findViewById(R.id.etEmail), null, null, null, null, null,
                rootView.findViewById(R.id.tvEmailError), null, null, null);
    }
}
