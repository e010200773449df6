package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

/**
 * Holds the views of one photo card layout; every field is set once in the constructor and never
 * reassigned.
 */
public final class PhotoCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDSquareImageView squareImageView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final PDTextView textView;

    @NonNull
    public final PDTextView secondTextView;

    /**
     * Arguments map one to one onto the fields in the same order, so swapping the two text views
     * swaps their roles.
     */
    public PhotoCardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PDSquareImageView pDSquareImageView, @NonNull AppCompatImageView appCompatImageView, @NonNull PDTextView pDTextView, @NonNull PDTextView pDTextView2) {
        this.rootView = constraintLayout;
        this.squareImageView = pDSquareImageView;
        this.imageView = appCompatImageView;
        this.textView = pDTextView;
        this.secondTextView = pDTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
