/*
 * Inflates one layout and keeps its root plus four child views found by id, handing them to
 * callers through fixed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class PhotoCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDSquareImageView photo;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final PDTextView title;

    @NonNull
    public final PDTextView subtitle;

    public PhotoCardItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PDSquareImageView pDSquareImageView, @NonNull AppCompatImageView appCompatImageView, @NonNull PDTextView pDTextView, @NonNull PDTextView pDTextView2) {
        this.rootView = constraintLayout;
        this.photo = pDSquareImageView;
        this.icon = appCompatImageView;
        this.title = pDTextView;
        this.subtitle = pDTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoCardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent itself
        // rather than the inflated root. In that case parent must be a ConstraintLayout, and the
        // lookups below search all of parent's children.
        View root = inflater.inflate(R.layout.layout_home_tab, parent, attachToParent);
        // Ids map in argument order: ivTabImage to photo, ivTabSelected to icon, tvBadge to title
        // and tvTabTitle to subtitle.
        return new PhotoCardItemBinding((ConstraintLayout) root, root.findViewById(R.id.ivTabImage),
                root.findViewById(R.id.ivTabSelected), root.findViewById(R.id.tvBadge), root.findViewById(R.id.tvTabTitle));
    }
}
