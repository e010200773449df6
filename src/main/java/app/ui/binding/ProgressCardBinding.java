/*
 * Holds the views of a card under a ConstraintLayout root: a material button, an image, a
 * LinearLayoutCompat, a LinearProgressIndicator and four text views. There is no bind or inflate
 * here, so the caller finds the views and passes them to the constructor, which stores them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDMaterialButton materialButton;
    @NonNull
    public final PDImageView imageView;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDTextView secondTextView;
    @NonNull
    public final PDTextView thirdTextView;

    /**
     * Eight of the nine arguments are kept; leadingTextView is the only one not stored, so
     * firstTextView is the argument that comes right after it.
     */
    public ProgressCardBinding(@NonNull ConstraintLayout root, @NonNull PDMaterialButton materialButton, @NonNull PDImageView imageView, @NonNull LinearLayoutCompat linearLayout, @NonNull LinearProgressIndicator progressIndicator, @NonNull PDTextView leadingTextView, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView) {
        this.root = root;
        this.materialButton = materialButton;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.progressIndicator = progressIndicator;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed to the constructor, with no copy or lookup.
        return this.root;
    }
}
