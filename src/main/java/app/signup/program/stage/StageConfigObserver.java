/*
 * Draws each StageConfig emission into the slider sheet. Four labels show the current, minimum,
 * starting and maximum load, and the minimum label and the save button follow their flags. While
 * the single slider is marked selected, both sliders also get their bounds, step, values and
 * title. Clearing that mark at the end makes the slider setup run once per selection, while the
 * labels keep updating on every emission.
 */
package app.signup.program.stage;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigBottomSheet;

import app.ui.binding.SliderBinding;
import app.base.feedback.Feedback;
import timber.log.Timber;

import java.util.Arrays;

public final class StageConfigObserver implements Observer<Object> {
    public final StageConfigBottomSheet bottomSheet;

    public StageConfigObserver(StageConfigBottomSheet stageConfigBottomSheet) {
        this.bottomSheet = stageConfigBottomSheet;
    }

    @Override
    public final void onChanged(Object value) {
        StageConfigBottomSheet stageConfigBottomSheet = this.bottomSheet;
        StageConfig stageConfig = (StageConfig) value;
        if (stageConfig != null) {
            ((SliderBinding) stageConfigBottomSheet.getBinding()).labelD.setText(!stageConfig.isDisplayMinValue ? String.format("%d%%", Integer.valueOf(stageConfig.currentLoad)) : stageConfigBottomSheet.getResources().getString(R.string.label_percent_to, Integer.valueOf(stageConfig.currentLoad)));
            ((SliderBinding) stageConfigBottomSheet.getBinding()).labelC.setText(!stageConfig.isDisplayMinValue ? String.format("%d%%", Integer.valueOf(stageConfig.currentMinLoad)) : stageConfigBottomSheet.getResources().getString(R.string.label_percent_from, Integer.valueOf(stageConfig.currentMinLoad)));
            // The start and maximum labels always use a bare percentage, so 20 becomes 20%. The
            // current and minimum labels above switch to the from/to strings when
            // isDisplayMinValue is set.
            TextView textView = ((SliderBinding) stageConfigBottomSheet.getBinding()).labelA;
            Object[] args = {Integer.valueOf(stageConfig.beginLoad)};
            String format = String.format("%d%%", Arrays.copyOf(args, args.length));
            textView.setText(format);
            TextView textView2 = ((SliderBinding) stageConfigBottomSheet.getBinding()).labelB;
            Object[] args2 = {Integer.valueOf(stageConfig.maxProgress)};
            String format2 = String.format("%d%%", Arrays.copyOf(args2, args2.length));
            textView2.setText(format2);
            View minPercentView = ((SliderBinding) stageConfigBottomSheet.getBinding()).labelC;
            // The minimum label is hidden unless a range is displayed, even though its text is set
            // above either way.
            minPercentView.setVisibility(stageConfig.isDisplayMinValue ? View.VISIBLE : View.GONE);
            ((SliderBinding) stageConfigBottomSheet.getBinding()).button.setEnabled(stageConfig.isSaveButtonEnabled);
            // Any exception while applying bounds, step or values lands in the catch below. It
            // logs the exception, posts an error message through the view model's UI events and
            // dismisses the sheet.
            try {
                // The selected mark acts as a one-shot flag: this block runs only when the mark is
                // set and clears it at the end, so states re-posted after a drag do not reset the
                // thumbs. Bounds and step are applied before the values, so the values are set
                // within the new range.
                if (((SliderBinding) stageConfigBottomSheet.getBinding()).slider.isSelected()) {
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).slider.setValueFrom(stageConfig.beginLoad);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).rangeSlider.setValueFrom(stageConfig.beginLoad);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).slider.setValueTo(stageConfig.maxProgress);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).rangeSlider.setValueTo(stageConfig.maxProgress);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).slider.setStepSize(stageConfig.stepSize);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).rangeSlider.setStepSize(stageConfig.stepSize);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).slider.setValue(stageConfig.currentLoad);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).rangeSlider.setValues(Arrays.asList(new Float[]{Float.valueOf(stageConfig.currentMinLoad), Float.valueOf(stageConfig.currentLoad)}));
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).labelE.setText(stageConfig.titleResId);
                    ((SliderBinding) stageConfigBottomSheet.getBinding()).slider.setSelected(false);
                }
            } catch (Exception e) {
                Timber.e(e);
                stageConfigBottomSheet.getViewModel().getUiEvents().setValue(new Feedback.ErrorMessage(R.string.message_change_increment_value, ""));
                stageConfigBottomSheet.dismiss();
            }
        }
    }
}
