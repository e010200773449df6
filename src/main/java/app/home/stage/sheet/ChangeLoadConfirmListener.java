/*
 * Confirms the load chosen in the change-load sheet. It reads the lastLoad that the slider
 * listener stored in the sheet's view model, logs it, emits it as an integer event on the shared
 * main view model, and closes the sheet.
 */
package app.home.stage.sheet;

import android.view.View;

import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadBottomSheet;


import java.util.Objects;

import app.logging.AppLogger;

public final class ChangeLoadConfirmListener implements View.OnClickListener {
    public final ChangePatientLoadBottomSheet sheet;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangePatientLoadBottomSheet changePatientLoadBottomSheet = this.sheet;
        int defaultLoad = ChangePatientLoadBottomSheet.DEFAULT_LOAD;
        MainViewModel mainViewModel = changePatientLoadBottomSheet.getSharedViewModel();
        int load = changePatientLoadBottomSheet.getViewModel().lastLoad;
        // A null shared view model throws a NullPointerException here, before anything is logged
        // or emitted, and the sheet stays open.
        Objects.requireNonNull(mainViewModel);
        AppLogger.INSTANCE.log("Try to update current load for user " + load);
        mainViewModel.getIntegerEvent().emit(Integer.valueOf(load));
        changePatientLoadBottomSheet.dismiss();
    }

    public ChangeLoadConfirmListener(ChangePatientLoadBottomSheet changePatientLoadBottomSheet) {
        this.sheet = changePatientLoadBottomSheet;
    }
}
