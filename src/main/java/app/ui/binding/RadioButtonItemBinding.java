package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as RadioItemBinding but holds an AppCompatRadioButton instead of the platform
 * RadioButton.
 */
public final class RadioButtonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final PDTextView textView;

    /**
     * All four views are stored as given; none may be null.
     */
    public RadioButtonItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull AppCompatRadioButton radioButton, @NonNull PDTextView textView) {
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
