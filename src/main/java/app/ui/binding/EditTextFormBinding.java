/*
 * Holds the root of a form row and seven of its child views, all passed in by the caller since the
 * class has no bind. The constructor keeps every argument but arrowImage. It also crosses two
 * names on the way: the view given as subtitleText lands in titleText, and the one given as
 * titleText lands in valueText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class EditTextFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final PDLinearLayout container;

    @NonNull
    public final PDSquareImageView iconImage;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final PDTextView titleText;

    @NonNull
    public final PDTextView valueText;

    public EditTextFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText input,
                               @NonNull PDLinearLayout container, @NonNull PDSquareImageView arrowImage,
                               @NonNull PDSquareImageView iconImage, @NonNull LinearLayout layoutContainer,
                               @NonNull AppCompatTextView label, @NonNull PDTextView subtitleText,
                               @NonNull PDTextView titleText) {
        this.rootView = rootView;
        this.input = input;
        this.container = container;
        this.iconImage = iconImage;
        this.layoutContainer = layoutContainer;
        this.label = label;
        // Callers must follow the declared parameter order; swapping the two text arguments swaps
        // the views that titleText and valueText point to.
        this.titleText = subtitleText;
        this.valueText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
