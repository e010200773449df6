/*
 * Holds a root and three text views passed in by the caller, with no bind. Each argument is stored
 * as given, so firstText, secondText and thirdText follow the caller's argument order and never
 * change afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDTextView firstText;

    @NonNull
    public final PDTextView secondText;

    @NonNull
    public final PDTextView thirdText;

    public TripleTextBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView firstText,
                             @NonNull PDTextView secondText, @NonNull PDTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the root passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
