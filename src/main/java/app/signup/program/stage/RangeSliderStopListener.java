/*
 * Forwards user changes of the single-value slider to the stage config view model as an integer
 * load, and ignores changes made in code.
 */
package app.signup.program.stage;

import com.talroren.patient.presentation.sign_up.program.stage.StageConfigBottomSheet;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigViewModel;
import com.google.android.material.slider.Slider;

public final class RangeSliderStopListener implements Slider.OnChangeListener {
    public final StageConfigBottomSheet bottomSheet;

    public RangeSliderStopListener(StageConfigBottomSheet stageConfigBottomSheet) {
        this.bottomSheet = stageConfigBottomSheet;
    }

    @Override
    public final void onValueChange(Slider slider, float sliderValue, boolean fromUser) {
        StageConfigBottomSheet stageConfigBottomSheet = this.bottomSheet;
        if (fromUser) {
            StageConfigViewModel viewModel = stageConfigBottomSheet.getViewModel();
            // The cast truncates, so a slider value of 37.8 is stored as 37.
            viewModel.setLoad((int) sliderValue);
        }
    }
}
