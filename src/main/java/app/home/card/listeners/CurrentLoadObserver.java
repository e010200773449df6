/*
 * Forwards each new observed load value to the patient card view model's updateCurrentLoad.
 */
package app.home.card.listeners;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.home.card.PatientCardViewModel;

public final class CurrentLoadObserver implements Observer<Object> {
    public final PatientCardViewModel viewModel;

    @Override
    public final void onChanged(Object value) {
        Integer updatedLoad = (Integer) value;
        // Unboxing to int requires the observed value to be non-null.
        int load = updatedLoad;
        // The view model itself is the coroutine scope of the update
        viewModel.updateCurrentLoad(load);
    }

    public CurrentLoadObserver(PatientCardViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
