/*
 * Binds a card whose ConstraintLayout root holds a ProgressButton, a second button and a back
 * image, plus further images, a scroll view, two texts and a status bar view. bind looks up five
 * ids by position and hands them to a constructor that stores the two buttons and the back image
 * with the root. Both text views are found but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressButtonCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final PDButton button;
    @NonNull
    public final PDImageView imageView;

    /**
     * The fields are root, progressButton, button and imageView; the other six arguments,
     * including both text views, are not stored.
     */
    public ProgressButtonCardBinding(@NonNull ConstraintLayout root, @NonNull ProgressButton progressButton, @NonNull PDButton button, @NonNull PDImageView imageView, @NonNull PDImageView secondImageView, @NonNull PDSquareImageView squareImageView, @NonNull ScrollView scrollView, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView, @NonNull StatusBarSizeView statusBarView) {
        this.root = root;
        this.progressButton = progressButton;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ProgressButtonCardBinding bind(@NonNull View rootView) {
        // By position, btnDemo fills progressButton, btnHelp fills button and ivBack fills
        // imageView. tvTitle and tvDescription fill firstTextView and secondTextView, which are
        // not kept, so the binding exposes no text view at all.
        return new ProgressButtonCardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnDemo),
                rootView.findViewById(R.id.btnHelp), rootView.findViewById(R.id.ivBack), null, null, null,
                rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tvDescription), null);
    }
}
