/*
 * Binds a row with an image, a LinearProgressIndicator and two text views under a ConstraintLayout
 * root. bind finds all four views by id. The constructor keeps only the indicator and the second
 * text view, while the image and the first text are passed in but not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

public final class LinearProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final PDTextView textView;

    /**
     * imageView and leadingTextView are not stored; the fields are root, progressIndicator and
     * textView.
     */
    public LinearProgressBinding(@NonNull ConstraintLayout root, @NonNull PDImageView imageView, @NonNull LinearProgressIndicator progressIndicator, @NonNull PDTextView leadingTextView, @NonNull PDTextView textView) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinearProgressBinding bind(@NonNull View rootView) {
        // Traced by position, ivImage goes to imageView and tvTitle goes to leadingTextView, and
        // neither is kept, so the textView field holds tvProgress, not tvTitle.
        return new LinearProgressBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivImage),
                rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.tvProgress));
    }
}
