/*
 * Binds the password recovery form: a ConstraintLayout root with a ProgressButton, a password
 * field and an error text, among other views that are not kept. bind looks up three ids, and the
 * constructor stores those three views with the root. Callers then use the stored fields for the
 * button, the input and the error message.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final PDTextInputEditText editText;
    @NonNull
    public final PDTextView textView;

    /**
     * Of the twelve arguments only root, progressButton, editText and textView are stored. The
     * textView field is the ninth argument, not secondTextView or thirdTextView, which come after
     * it.
     */
    public ProgressFormBinding(@NonNull ConstraintLayout root, @NonNull ProgressButton progressButton, @NonNull PDTextInputEditText editText, @NonNull PDFrameLayout frameLayout, @NonNull Guideline guideline, @NonNull PDTextInputLayout inputLayout, @NonNull PDImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull PDTextView textView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView, @NonNull StatusBarSizeView statusBarView) {
        this.root = root;
        this.progressButton = progressButton;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Finds the views of fragment_recovery_password; the ones this class does not keep are passed as null. */
    @NonNull
    public static ProgressFormBinding bind(@NonNull View rootView) {
        // By position, btnNext becomes progressButton, etPassword becomes editText and
        // tvPasswordError becomes textView; the remaining slots get null.
        return new ProgressFormBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnNext),
                rootView.findViewById(R.id.etPassword), null, null, null, null, null,
                rootView.findViewById(R.id.tvPasswordError), null, null, null);
    }
}
