/*
 * Handles a click on checkout support: it logs the checkout-support analytics event through the
 * shared view model, then emits a navigation event to the support screen on the checkout view
 * model's action emitter.
 */
package app.checkout;

import android.view.View;

import app.base.event.Emitter;
import app.base.feedback.NavigationEvent;

import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.checkout.CheckoutFragment;
import com.raldavo.core.CoreExtensionsKt;

import app.analytics.AnalyticsEvents;

public final class CheckoutSupportClickListener implements View.OnClickListener {

    public final CheckoutFragment fragment;

    public CheckoutSupportClickListener(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel mainViewModel = fragment.getSharedViewModel();
        mainViewModel.logEvent(AnalyticsEvents.CHECKOUT_SUPPORT);
        Emitter<NavigationEvent> navigation = fragment.getViewModel().actionEvents;
        // The direction is wrapped with toEvent before it is emitted, and its two boolean
        // arguments are passed by position to the generated constructor.
        navigation.emit(CoreExtensionsKt.toEvent(new CheckoutFragmentDirections.ActionCheckoutFragmentToSupportFragment(true, false)));
    }
}
