/*
 * Acts on user moves of the change-load slider. It stores the chosen load, capped, in the view
 * model's lastLoad for the confirm button, and passes the raw value to changeLoad.
 */
package app.home.stage.sheet;

import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadBottomSheet;
import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadViewModel;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeLoadSliderListener implements Slider.OnChangeListener {
    public final ChangePatientLoadBottomSheet sheet;

    @Override // d.g.a.e.y.a_2
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        ChangePatientLoadBottomSheet changePatientLoadBottomSheet = this.sheet;
        int defaultLoad = ChangePatientLoadBottomSheet.DEFAULT_LOAD;
        // Programmatic setValue calls, such as the one in ChangeLoadStateObserver, arrive with
        // fromUser false and are ignored, so re-rendering does not feed back into the view model.
        if (fromUser) {
            ChangePatientLoadViewModel viewModel = changePatientLoadBottomSheet.getViewModel();
            // The cast truncates toward zero, so 45.9 becomes 45.
            int load = (int) value;
            // the stored load is capped at 70
            int cappedLoad = 70;
            if (load <= 70) {
                cappedLoad = load;
            }
            viewModel.lastLoad = cappedLoad;
            // changeLoad receives the uncapped value: 85 gives lastLoad 70 but changeLoad(85).
            viewModel.changeLoad(load);
        }
    }

    public ChangeLoadSliderListener(ChangePatientLoadBottomSheet changePatientLoadBottomSheet) {
        this.sheet = changePatientLoadBottomSheet;
    }
}
