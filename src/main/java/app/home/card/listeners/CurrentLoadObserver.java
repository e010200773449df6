package app.home.card.listeners;

import b.q.w;

import com.talroren.patient.presentation.home.card.PatientCardViewModel;
import com.talroren.patient.presentation.home.card.PatientCardViewModel$updateCurrentLoad$1;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import kotlinx.coroutines.Dispatchers;

/**
 * Observer that pushes each new load value into the view model's update job.
 */
public final class CurrentLoadObserver implements w {
    public final PatientCardViewModel viewModel;

    @Override
    public final void a(Object value) {
        PatientCardViewModel viewModel = this.viewModel;
        Integer updatedLoad = (Integer) value;
        // Unboxing throws if a null value is delivered, so the source must emit only non-null
        // loads.
        int load = updatedLoad;
        // The view model itself is the coroutine scope of the update
        R$id.T0(viewModel, Dispatchers.c, null, new PatientCardViewModel$updateCurrentLoad$1(viewModel, load, null), 2, null);
    }

    public CurrentLoadObserver(PatientCardViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
