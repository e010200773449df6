/*
 * Click listener that opens the change-patient-load bottom sheet with the current load percent and
 * the type of the stage now in progress. It sends these as a navigation event through the view
 * model's actionEvents emitter.
 */
package app.home.card.listeners;

import android.view.View;

import app.base.event.Emitter;
import app.base.feedback.NavigationEvent;

import com.talroren.networking.domain.model.Stage;
import com.talroren.networking.domain.model.StageType;
import com.talroren.patient.presentation.home.card.PatientCardFragment;
import com.talroren.patient.presentation.home.card.PatientCardViewModel;
import com.raldavo.core.CoreExtensionsKt;

import app.home.HomeHolderFragmentDirections;

public final class StageClickListener implements View.OnClickListener {
    public final PatientCardFragment fragment;

    @Override
    public final void onClick(View view) {
        PatientCardViewModel model = fragment.getViewModel();
        PatientCardViewState viewState = model.viewState.getValue();
        // No event is emitted while the view model has no state yet.
        if (viewState != null) {
            Emitter<NavigationEvent> events = model.actionEvents;
            int percent = viewState.currentPercentLoad;
            // A missing in-progress stage and a stage with a null type both lead to the fallback
            // below.
            Stage stage = model.getInProgressStage();
            StageType type;
            if (stage == null) {
                type = null;
            } else {
                type = stage.getType();
            }
            // Falls back to the stable pressure stage when none is in progress
            if (type == null) {
                type = StageType.STABLE_PRESSURE;
            }
            // Example: a load of 40 percent with no stage in progress sends directions carrying 40
            // and STABLE_PRESSURE.
            events.emit(CoreExtensionsKt.toEvent(new HomeHolderFragmentDirections.ActionHomeHolderFragmentToChangePatientLoadBottomSheet(percent, type)));
        }
    }

    public StageClickListener(PatientCardFragment fragment) {
        this.fragment = fragment;
    }
}
