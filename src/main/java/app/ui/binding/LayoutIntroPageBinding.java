/*
 * Holds the views of one onboarding page layout, found by ID in bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

/**
 * Binding for one onboarding page: its illustration, title and description.
 */
public final class LayoutIntroPageBinding implements ViewBinding {
    /**
     * Private, unlike the child views; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivPersonage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;

    /**
     * Private, so bind is the only way to build this binding.
     */
    private LayoutIntroPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPersonage,
                                   @NonNull TextView tvTitle, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.ivPersonage = ivPersonage;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntroPageBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the page's root is not a LinearLayout.
        return new LayoutIntroPageBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivPersonage),
                rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tvDescription));
    }
}
