package app.presentation.support;

import androidx.core.app.AppOpsManagerCompat;

import b.q.w;

import com.talroren.networking.domain.model.constant.Messenger;
import com.talroren.patient.presentation.support.SupportFragment;
import com.talroren.patient.presentation.support.SupportViewModel;
import com.talroren.patient.presentation.support.SupportViewModel$chooseMessenger$1;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import f.s.b.o;

import kotlinx.coroutines.Dispatchers;

/**
 * Observer that records the chosen messenger on the view model, then starts the choice work on a
 * background dispatcher.
 */
public final class ChooseMessengerObserver implements w {
    public final SupportViewModel viewModel;

    public ChooseMessengerObserver(SupportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        SupportViewModel viewModel = this.viewModel;
        Messenger it = (Messenger) obj;
        int i = SupportFragment.initialFlag;
        o.f(viewModel, "$viewModel");
        if (it == null) {
            return;
        }
        // Stored before the coroutine launches so the work and later reads see the same messenger.
        viewModel.messenger = it;
        R$id.T0(AppOpsManagerCompat.C(viewModel), Dispatchers.c, null, new SupportViewModel$chooseMessenger$1(viewModel, it, null), 2, null);
    }
}
