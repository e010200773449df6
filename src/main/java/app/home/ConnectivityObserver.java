/*
 * Runs the view model's resume sync each time the observed connectivity value changes to a
 * connected state.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.home.HomeHolderViewModel;

public final class ConnectivityObserver implements Observer<Object> {
    public final HomeHolderViewModel viewModel;

    @Override
    public final void onChanged(Object value) {
        Boolean isConnected = (Boolean) value;
        timber.log.Timber.d("test 3");
        // A false value does nothing, so sync waits for the next connected update.
        if (isConnected) {
            // Starts both resume sync jobs in the view model's scope
            viewModel.handleOnResumeSync();
        }
    }

    public ConnectivityObserver(HomeHolderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
