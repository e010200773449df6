package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with image, switch and two text views, all kept.
 */
public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final SwitchMaterial switchView;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDTextView secondTextView;

    /**
     * Both text views share a type; argument order decides which is firstTextView.
     */
    public SwitchItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull SwitchMaterial switchView, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.switchView = switchView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
