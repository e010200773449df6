/*
 * Passes each non-null messenger emitted to the support view model. The view model stores it first
 * and then runs the choice logic with the same value.
 */
package app.presentation.support;

import androidx.lifecycle.Observer;

import com.talroren.networking.domain.model.constant.Messenger;
import com.talroren.patient.presentation.support.SupportFragment;
import com.talroren.patient.presentation.support.SupportViewModel;

/**
 * Observer that records the chosen messenger on the view model, then starts the choice work.
 */
public final class ChooseMessengerObserver implements Observer<Object> {
    public final SupportViewModel viewModel;

    public ChooseMessengerObserver(SupportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Messenger it = (Messenger) obj;
        int i = SupportFragment.initialFlag;
        // Null emissions are dropped before either view model call is made.
        if (it == null) {
            return;
        }
        viewModel.setMessenger(it);
        viewModel.chooseMessenger(it);
    }
}
