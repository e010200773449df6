/*
 * Holds a ConstraintLayout root and two text views, with no bind or inflate; the caller finds the
 * views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDTextView primaryText;
    @NonNull
    public final PDTextView secondaryText;

    /**
     * firstTextView is stored as primaryText and secondTextView as secondaryText; nothing is
     * looked up or checked.
     */
    public TwoTextBinding(@NonNull ConstraintLayout root, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.primaryText = firstTextView;
        this.secondaryText = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
