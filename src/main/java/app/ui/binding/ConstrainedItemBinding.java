/*
 * Binds a layout whose ConstraintLayout root holds a back image and a confirmation text. bind
 * finds the two views by id and passes them, with the root, to a constructor that stores just
 * these three. Callers then reach the image and the text through final fields, with no lookups of
 * their own.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class ConstrainedItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final PDTextView textView;

    /**
     * Of the six views given, only root, imageView and textView reach fields; contentLayout,
     * secondImageView and secondTextView go nowhere.
     */
    public ConstrainedItemBinding(@NonNull ConstraintLayout root, @NonNull PDConstraintLayout contentLayout, @NonNull PDSquareImageView imageView, @NonNull PDSquareImageView secondImageView, @NonNull PDTextView textView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Finds the views of fragment_sent_recovery_link; the ones this class does not keep are passed as null. */
    @NonNull
    public static ConstrainedItemBinding bind(@NonNull View rootView) {
        // By position, ivBack fills imageView and tvConfirmDescription fills textView; rootView
        // must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ConstrainedItemBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.ivBack), null,
                rootView.findViewById(R.id.tvConfirmDescription), null);
    }
}
