package app.home;

import androidx.core.app.AppOpsManagerCompat;

import b.q.w;

import com.talroren.patient.presentation.home.HomeHolderViewModel;
import com.talroren.patient.presentation.home.HomeHolderViewModel$handleOnResumeSync$1;
import com.talroren.patient.presentation.home.HomeHolderViewModel$handleOnResumeSync$2;
import com.tbuonomo.viewpagerdotsindicator.R$id;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Observer of a connectivity flag for the home view model; a connected value starts the resume
 * sync.
 */
public final class ConnectivityObserver implements w {
    public final HomeHolderViewModel viewModel;

    @Override
    public final void a(Object value) {
        HomeHolderViewModel viewModel = this.viewModel;
        Boolean isConnected = (Boolean) value;
        k.a.a_2.d("test 3");
        // Unboxing throws if a null value is delivered; a false value does nothing, so sync only
        // runs after the connection is up.
        if (isConnected) {
            // Starts both resume sync jobs in the view model's scope
            CoroutineScope scope = AppOpsManagerCompat.C(viewModel);
            CoroutineDispatcher dispatcher = Dispatchers.c;
            // Both jobs use the same dispatcher but are launched separately, so one failing or
            // running long does not hold back the other.
            R$id.T0(scope, dispatcher, null, new HomeHolderViewModel$handleOnResumeSync$1(viewModel, null), 2, null);
            R$id.T0(AppOpsManagerCompat.C(viewModel), dispatcher, null, new HomeHolderViewModel$handleOnResumeSync$2(viewModel, null), 2, null);
        }
    }

    public ConnectivityObserver(HomeHolderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
