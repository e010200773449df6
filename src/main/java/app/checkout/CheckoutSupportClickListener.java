package app.checkout;

import android.view.View;

import b.q.MutableLiveData;

import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.checkout.CheckoutFragment;
import com.raldavo.core.R$string;

import app.analytics.AnalyticsEvents;

/**
 * Logs the checkout support event, then asks for navigation to the support screen.
 */
public final class CheckoutSupportClickListener implements View.OnClickListener {

    public final CheckoutFragment fragment;

    public CheckoutSupportClickListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CheckoutFragment fragment = this.fragment;
        MainViewModel mainViewModel = (MainViewModel) fragment.mainViewModel.getValue();
        mainViewModel.logEvent(AnalyticsEvents.CHECKOUT_SUPPORT);
        MutableLiveData navigation = fragment.getViewModel().navigation;
        // The two flags are passed to the support screen; their meaning is set by that screen's
        // arguments.
        navigation.l(R$string.toEvent(new CheckoutFragmentDirections.ActionCheckoutFragmentToSupportFragment(true, false)));
    }
}
