/*
 * Holds a ConstraintLayout root with an image, a platform RadioButton and a text view. There is no
 * bind or inflate, so callers find the views themselves and build the binding through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class RadioItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final PDTextView textView;

    /**
     * Stores all four arguments as given, with no lookups or checks.
     */
    public RadioItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull RadioButton radioButton, @NonNull PDTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.radioButton = radioButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
