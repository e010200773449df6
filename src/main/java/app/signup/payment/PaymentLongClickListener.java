/*
 * Long-press handler that counts presses on a counter held by PaymentProgramFragment. Once the
 * count reaches two, it turns on the view model's small-price flag and posts a confirmation entry
 * to its feedback.
 */
package app.signup.payment;

import android.view.View;

import util.helpers.Helpers;

import com.talroren.patient.presentation.sign_up.payment.PaymentProgramFragment;
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramViewModel;

public final class PaymentLongClickListener implements View.OnLongClickListener {
    public final PaymentProgramFragment fragment;

    public PaymentLongClickListener(PaymentProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        PaymentProgramFragment paymentProgramFragment = this.fragment;
        // addAndGet returns the new count. If the counter starts at 0, the first press gives 1 and
        // does nothing, the second gives 2, and every later press also passes.
        if (paymentProgramFragment.requestCounter.addAndGet(1) >= 2) {
            PaymentProgramViewModel viewModel = paymentProgramFragment.getViewModel();
            viewModel.smallPriceEnabled.set(true);
            if (viewModel.smallPriceEnabled.get()) {
                Helpers.sendEntry(0, "Small price is setup completed!", 1, viewModel.feedback);
            }
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
