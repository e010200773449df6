/*
 * Keeps only the root view of a simple screen; the constructor accepts a container, an icon and a
 * title but stores none of them.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public PlaceholderBinding(@NonNull ConstraintLayout rootView, @NonNull PDConstraintLayout container,
                              @NonNull PDSquareImageView iconImage, @NonNull PDTextView titleText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds fragment_password_changed, which needs only its root. */
    @NonNull
    public static PlaceholderBinding bind(@NonNull View rootView) {
        // The three child slots get null, so no lookup happens at all; a root that is not a
        // ConstraintLayout throws ClassCastException at the cast.
        return new PlaceholderBinding((ConstraintLayout) rootView, null, null, null);
    }
}
