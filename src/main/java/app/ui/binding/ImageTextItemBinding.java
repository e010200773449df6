/*
 * Binds a ConstraintLayout row with an icon and a title. bind looks up ivIcon and tvTitle under
 * the given root, and the constructor stores both alongside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talroren.patient.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final PDTextView textView;

    public ImageTextItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull PDTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // rootView must be a ConstraintLayout, and each id must name a view of the parameter's
        // class; otherwise a ClassCastException is thrown here.
        return new ImageTextItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivIcon),
                rootView.findViewById(R.id.tvTitle));
    }
}
