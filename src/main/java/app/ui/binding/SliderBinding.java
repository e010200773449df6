/*
 * Binds a sheet with two sliders. bind finds a done button, a close image, a range slider, a
 * single slider and five labels by id, and the constructor keeps all of them with the root. With
 * no dropped arguments, each field maps to exactly one id in bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDRangeSlider;
import com.raldavo.app.view.PDSlider;
import com.raldavo.app.view.PDTextView;

public final class SliderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDMaterialButton button;

    @NonNull
    public final PDImageView image;

    @NonNull
    public final PDRangeSlider rangeSlider;

    @NonNull
    public final PDSlider slider;

    /**
     * labelA through labelE are filled in bind from tvBeginLoad, tvMaxLoad, tvMinLoad,
     * tvCurrentLoad and tvStageConfigTitle, in that order. The letters follow argument position:
     * labelB is the maximum and labelC the minimum.
     */
    @NonNull
    public final PDTextView labelA;

    @NonNull
    public final PDTextView labelB;

    @NonNull
    public final PDTextView labelC;

    @NonNull
    public final PDTextView labelD;

    @NonNull
    public final PDTextView labelE;

    public SliderBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
                         @NonNull PDImageView image, @NonNull PDRangeSlider rangeSlider, @NonNull PDSlider slider,
                         @NonNull PDTextView labelA, @NonNull PDTextView labelB,
                         @NonNull PDTextView labelC, @NonNull PDTextView labelD,
                         @NonNull PDTextView labelE) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.rangeSlider = rangeSlider;
        this.slider = slider;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderBinding bind(@NonNull View rootView) {
        // The ten arguments are positional: rangeBarInitialLoad goes to rangeSlider and
        // seekBarInitialLoad to slider. An id absent from the layout leaves its field null.
        return new SliderBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnDone),
                rootView.findViewById(R.id.ivClose), rootView.findViewById(R.id.rangeBarInitialLoad),
                rootView.findViewById(R.id.seekBarInitialLoad), rootView.findViewById(R.id.tvBeginLoad),
                rootView.findViewById(R.id.tvMaxLoad), rootView.findViewById(R.id.tvMinLoad),
                rootView.findViewById(R.id.tvCurrentLoad), rootView.findViewById(R.id.tvStageConfigTitle));
    }
}
