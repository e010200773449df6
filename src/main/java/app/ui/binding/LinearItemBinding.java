/*
 * Binds a ConstraintLayout row with an icon, a title and a subtitle. bind finds ivIcon, tvTitle
 * and tvSubTitle by id, and the constructor stores them as imageView, firstTextView and
 * secondTextView next to the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.talroren.patient.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDTextView secondTextView;

    /**
     * The PDLinearLayout argument is the only one not stored; the other four views become fields
     * in the order given.
     */
    public LinearItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull PDLinearLayout linearLayout, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinearItemBinding bind(@NonNull View rootView) {
        // By position, ivIcon goes to imageView, the linear layout slot gets null, tvTitle goes to
        // firstTextView and tvSubTitle goes to secondTextView.
        return new LinearItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivIcon), null,
                rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tvSubTitle));
    }
}
