/*
 * Holds a root and two text views given by the caller; there is no bind, so whoever inflates the
 * layout must find both views and pass them in this order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDTextView firstText;

    @NonNull
    public final PDTextView secondText;

    public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView firstText,
                           @NonNull PDTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
