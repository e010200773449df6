/*
 * Binds a ConstraintLayout with a platform ProgressBar and a step text. bind looks both up by id,
 * and the constructor stores them with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

public final class ProgressTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PDTextView textView;

    public ProgressTextBinding(@NonNull ConstraintLayout root, @NonNull ProgressBar progressBar, @NonNull PDTextView textView) {
        this.root = root;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ProgressTextBinding bind(@NonNull View rootView) {
        // The progressBar id fills progressBar and tvStep fills textView; rootView must be a
        // ConstraintLayout, or the cast throws ClassCastException.
        return new ProgressTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.progressBar),
                rootView.findViewById(R.id.tvStep));
    }
}
