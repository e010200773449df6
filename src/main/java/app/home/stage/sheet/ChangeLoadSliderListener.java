package app.home.stage.sheet;

import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadBottomSheet;
import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadViewModel;
import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadViewModel$setLoad$1;
import com.raldavo.core.R$string;

import d.g.a.e.y.a_2;
import d.g.a.e.y.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Slider change callback. Only changes made by the user update the view model, so values set in
 * code from state do not feed back.
 */
public final class ChangeLoadSliderListener implements a_2 {
    public final ChangePatientLoadBottomSheet sheet;

    @Override // d.g.a.e.y.a_2
    public final void a(Object obj, float value, boolean fromUser) {
        d_2 slider = (d_2) obj;
        ChangePatientLoadBottomSheet changePatientLoadBottomSheet = this.sheet;
        int defaultLoad = ChangePatientLoadBottomSheet.DEFAULT_LOAD;
        Intrinsics.f(changePatientLoadBottomSheet, "this$0");
        Intrinsics.f(slider, "$noName_0");
        if (fromUser) {
            ChangePatientLoadViewModel viewModel = changePatientLoadBottomSheet.getViewModel();
            // The cast truncates toward zero, so a slider value of 42.9 gives 42.
            int load = (int) value;
            // the stored load is capped at 70
            int cappedLoad = 70;
            // 85 is stored as 70 and 55 stays 55. The uncapped value still goes into the view
            // state below.
            if (load <= 70) {
                cappedLoad = load;
            }
            viewModel.lastLoad = cappedLoad;
            R$string.updateState(viewModel.viewState, false, false, new ChangePatientLoadViewModel$setLoad$1(viewModel, load), 3);
        }
    }

    public ChangeLoadSliderListener(ChangePatientLoadBottomSheet changePatientLoadBottomSheet) {
        this.sheet = changePatientLoadBottomSheet;
    }
}
