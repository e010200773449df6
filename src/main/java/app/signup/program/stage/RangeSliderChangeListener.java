/*
 * Handles user drags on the stage config sheet's range slider. It logs the thumb values, takes
 * their minimum and maximum, decides whether saving is allowed, and stores both bounds in the view
 * model's current state before re-posting it. Changes made in code rather than by the user are
 * ignored.
 */
package app.signup.program.stage;

import com.talroren.networking.domain.model.StageType;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigBottomSheet;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigViewModel;
import com.google.android.material.slider.RangeSlider;
import com.raldavo.core.NullablesKt;

import timber.log.Timber;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class RangeSliderChangeListener implements RangeSlider.OnChangeListener {
    public final StageConfigBottomSheet bottomSheet;

    public RangeSliderChangeListener(StageConfigBottomSheet stageConfigBottomSheet) {
        this.bottomSheet = stageConfigBottomSheet;
    }

    @Override
    public final void onValueChange(RangeSlider slider, float sliderValue, boolean fromUser) {
        StageConfigBottomSheet stageConfigBottomSheet = this.bottomSheet;
        RangeSlider rangeSlider = (RangeSlider) slider;
        if (fromUser) {
            StageConfigViewModel viewModel = stageConfigBottomSheet.getViewModel();
            List<Float> values = rangeSlider.getValues();
            // The values are copied into a primitive array only so Arrays.toString can log them.
            float[] valuesArray = new float[values.size()];
            Iterator<Float> it = values.iterator();
            int index = 0;
            while (it.hasNext()) {
                valuesArray[index] = it.next().floatValue();
                index++;
            }
            String arrays = Arrays.toString(valuesArray);
            Timber.d("values: " + arrays);
            // Both bounds need at least two thumbs; with fewer, the change is only logged as an
            // error.
            if (values.size() > 1) {
                Iterator<Float> minIterator = values.iterator();
                // Min and max come from a scan of every value, so the result does not depend on
                // thumb order.
                Float min = null;
                if (minIterator.hasNext()) {
                    min = Float.valueOf(minIterator.next().floatValue());
                    while (minIterator.hasNext()) {
                        min = Float.valueOf(Math.min(min.floatValue(), minIterator.next().floatValue()));
                    }
                }
                float minValue = NullablesKt.orZero(min);
                Float max = null;
                Iterator<Float> maxIterator = values.iterator();
                if (maxIterator.hasNext()) {
                    max = Float.valueOf(maxIterator.next().floatValue());
                    while (maxIterator.hasNext()) {
                        max = Float.valueOf(Math.max(max.floatValue(), maxIterator.next().floatValue()));
                    }
                }
                float maxValue = NullablesKt.orZero(max);
                StageConfig state = viewModel.viewState.getValue();
                // Without a current state, the new bounds are dropped.
                if (state != null) {
                    if (state.stageType == StageType.INCREMENT_PRESSURE) {
                        // The int casts truncate, so a thumb at 49.9 counts as 49.
                        int maxLoad = (int) maxValue;
                        int minLoad = (int) minValue;
                        // the range has to cross 50% and span at least 10%
                        state.isSaveButtonEnabled = minLoad <= 50 && maxLoad >= 50 && maxLoad - minLoad >= 10;
                    } else {
                        // Every other stage type may always be saved.
                        state.isSaveButtonEnabled = true;
                    }
                    state.currentMinLoad = (int) minValue;
                    state.currentLoad = (int) maxValue;
                    // The mutated state object is set again so its observers are notified.
                    viewModel.viewState.setValue(state);
                    return;
                }
                return;
            }
            Timber.e("Not correct values");
        }
    }
}
