package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDRangeSlider;
import com.raldavo.app.view.PDSlider;
import com.raldavo.app.view.PDTextView;

/**
 * Holds references to a slider screen with a single-value slider, a range slider, a button, an
 * image and five text views.
 */
public final class SliderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDMaterialButton button;

    @NonNull
    public final PDImageView image;

    /**
     * The range slider has two thumbs, so callers read and set a list of values rather than one
     * value.
     */
    @NonNull
    public final PDRangeSlider rangeSlider;

    @NonNull
    public final PDSlider slider;

    @NonNull
    public final PDTextView themeTextView;

    @NonNull
    public final PDTextView titleText;

    @NonNull
    public final PDTextView unitText;

    @NonNull
    public final PDTextView valueText;

    @NonNull
    public final PDTextView weightText;

    /**
     * Every argument is stored. Several PDTextView arguments sit side by side, so reordering them
     * would compile but show each text in the wrong view.
     */
    public SliderBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
                         @NonNull PDImageView image, @NonNull PDRangeSlider rangeSlider, @NonNull PDSlider slider,
                         @NonNull PDTextView themeTextView, @NonNull PDTextView titleText,
                         @NonNull PDTextView unitText, @NonNull PDTextView valueText,
                         @NonNull PDTextView weightText) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.rangeSlider = rangeSlider;
        this.slider = slider;
        this.themeTextView = themeTextView;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.weightText = weightText;
    }

    /**
     * Returns the constructor's root view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
