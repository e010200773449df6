/*
 * Binds a two-choice view; bind finds the two choice texts by id, and the constructor keeps them
 * with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDTextView;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDTextView firstText;

    @NonNull
    public final PDTextView secondText;

    public LinearTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat linearContainer,
                             @NonNull PDTextView spareText, @NonNull PDTextView firstText,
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

    /**
     * The first choice is found under tvTypeKg and the second under tvTypePound. The row under
     * llMeasureTypes is looked up but discarded, and the spare text slot gets null. A missing id
     * leaves its field null.
     */
    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        return new LinearTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.llMeasureTypes), null,
                rootView.findViewById(R.id.tvTypeKg), rootView.findViewById(R.id.tvTypePound));
    }
}
