/*
 * Binds the fragment_host layout: a ConstraintLayout root that holds a FrameLayout and a
 * FragmentContainerView. inflate creates the layout with no parent and calls bind. bind looks both
 * children up by id and builds the binding, and the constructor keeps the root and the container
 * but not the frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * frameLayout is accepted but not stored; only root and fragmentContainer become fields.
     */
    public FragmentHostBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameLayout, @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no LayoutParams from its XML layout_
        // attributes, so whoever attaches the returned root supplies them.
        return bind(inflater.inflate(R.layout.fragment_host, null, false));
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // Both ids are looked up, but only fragmentContainer ends up stored; rootView must be a
        // ConstraintLayout for the cast to succeed.
        return new FragmentHostBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.frameLayout),
                rootView.findViewById(R.id.fragmentContainer));
    }
}
