package app.signup.program.stage;

import androidx.core.app.AppOpsManagerCompat;

import com.talroren.patient.presentation.sign_up.program.stage.StageConfigBottomSheet;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigViewModel;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigViewModel$setLoad$1;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import kotlinx.coroutines.Dispatchers;

/**
 * Passes the released thumb's value to the view model's setLoad on a background dispatcher; only
 * for user changes.
 */
public final class RangeSliderStopListener implements d.g.a.e.y.a_2 {
    public final StageConfigBottomSheet bottomSheet;

    public RangeSliderStopListener(StageConfigBottomSheet stageConfigBottomSheet) {
        this.bottomSheet = stageConfigBottomSheet;
    }

    @Override // d.g.a.e.y.a_2
    public final void a(Object slider, float sliderValue, boolean fromUser) {
        StageConfigBottomSheet stageConfigBottomSheet = this.bottomSheet;
        if (fromUser) {
            StageConfigViewModel viewModel = stageConfigBottomSheet.getViewModel();
            // The float value is truncated to an int, for example 72.6 becomes 72, and the job
            // runs in the view model's scope.
            R$id.T0(AppOpsManagerCompat.C(viewModel), Dispatchers.b, null, new StageConfigViewModel$setLoad$1(viewModel, (int) sliderValue, null), 2, null);
        }
    }
}
