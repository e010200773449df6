/*
 * Gives typed access to a layout's ConstraintLayout root and to the PDRecyclerView with id
 * rvStages. bind casts the given view to the root type and looks the list up once, and getRoot
 * later returns that same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDCardView;
import com.raldavo.app.view.PDRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

public final class CardRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDRecyclerView recyclerView;

    /**
     * Only root and recyclerView are kept; the card view argument is not stored, and bind gives
     * null for it.
     */
    public CardRecyclerBinding(@NonNull ConstraintLayout root, @NonNull PDCardView cardView, @NonNull PDRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CardRecyclerBinding bind(@NonNull View rootView) {
        // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException; the
        // card view is not looked up, only rvStages.
        return new CardRecyclerBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.rvStages));
    }
}
