/*
 * Wraps the root of a two-option sheet and its two option text views, which bind finds by id; the
 * constructor accepts a container and a spare text view but does not keep them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;
import com.talroren.patient.R;

public final class DualTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDTextView firstText;

    @NonNull
    public final PDTextView secondText;

    public DualTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat linearContainer,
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

    /** The delivery-type sheet (dialog_select_delivery_type): post first, self pickup second. */
    @NonNull
    public static DualTextBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        // llDeliveryTypes is looked up only to be discarded, and an absent option id leaves
        // firstText or secondText null.
        return new DualTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.llDeliveryTypes), null,
                rootView.findViewById(R.id.tvTypePost), rootView.findViewById(R.id.tvTypeSelfTake));
    }
}
