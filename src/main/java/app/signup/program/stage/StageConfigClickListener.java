/*
 * On click, reads the current minimum and maximum load from the stage config state and publishes
 * them, with the stage type from the navigation arguments, as an event on the shared main view
 * model. It then closes the sheet.
 */
package app.signup.program.stage;

import android.view.View;

import com.talroren.networking.domain.model.StageType;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigBottomSheet;

import kotlin.Pair;

public final class StageConfigClickListener implements View.OnClickListener {
    public final StageConfigBottomSheet bottomSheet;

    public StageConfigClickListener(StageConfigBottomSheet stageConfigBottomSheet) {
        this.bottomSheet = stageConfigBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StageConfigBottomSheet stageConfigBottomSheet = this.bottomSheet;
        MainViewModel mainViewModel = stageConfigBottomSheet.getSharedViewModel();
        StageConfig state = stageConfigBottomSheet.getViewModel().viewState.getValue();
        // With no current state, both loads fall back to 0, so the event carries {0, 0}.
        int load = 0;
        int minLoad = state == null ? 0 : state.currentMinLoad;
        StageConfig nextState = stageConfigBottomSheet.getViewModel().viewState.getValue();
        if (nextState != null) {
            load = nextState.currentLoad;
        }
        StageType stageType = stageConfigBottomSheet.getNavArgs().getStageType();
        // The array always has two elements in min, max order, so a reader taking the first and
        // last element gets the low and high end.
        mainViewModel.getStageEvent().setValue(new Pair<>(new int[]{minLoad, load}, stageType));
        // Dismissal comes after the event is set, so the value is already published when the sheet
        // closes.
        stageConfigBottomSheet.dismiss();
    }
}
