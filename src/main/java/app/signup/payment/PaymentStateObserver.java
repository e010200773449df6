/*
 * Renders each PaymentProgramViewState emission into the payment screen. It fills the duration,
 * cost and description texts, picks which of the web-payment card and the input footer is visible,
 * and asks the fragment's PaymentHost to create the merchant-specific input view while its
 * container is still empty. After the host's onFinished callback runs, the state's card-number and
 * expiry error flags and the payment type are pushed into whichever PaymentView the host holds.
 * Each of those steps is skipped when that view or the part it needs is null.
 */
package app.signup.payment;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavo.core.CoreExtensionsKt;

import androidx.lifecycle.Observer;

import app.ui.binding.WebPaymentBinding;
import app.payment.host.PaymentHost;
import app.payment.view.CardPaymentView;
import app.payment.view.PaymentView;

import com.talroren.networking.domain.model.PaymentType;
import com.talroren.patient.R;
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramFragment;
import com.talroren.patient.presentation.sign_up.payment.view.FondyInputsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentStateObserver implements Observer<Object> {
    public final PaymentProgramFragment fragment;

    public PaymentStateObserver(PaymentProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override // b.q.w
    public final void onChanged(Object value) {
        PaymentProgramFragment paymentProgramFragment = this.fragment;
        PaymentProgramViewState paymentProgramViewState = (PaymentProgramViewState) value;
        // A null emission is ignored entirely, and the screen keeps its last rendering.
        if (paymentProgramViewState != null) {
            TextView textView = ((WebPaymentBinding) paymentProgramFragment.getBinding()).thirdText;
            Resources resources = paymentProgramFragment.getResources();
            int weeksCount = paymentProgramViewState.weeksCount;
            // The week count both chooses the plural form and fills the format argument. Under
            // English-style plural rules, 1 selects the singular entry and 4 the plural one, each
            // showing the number.
            textView.setText(resources.getQuantityString(R.plurals.duration_weeks_format, weeksCount, Integer.valueOf(weeksCount)));
            ((WebPaymentBinding) paymentProgramFragment.getBinding()).firstText.setText(paymentProgramViewState.cost);
            View cardView = ((WebPaymentBinding) paymentProgramFragment.getBinding()).cardView;
            // The web payment card and the input container are mutually exclusive.
            cardView.setVisibility(paymentProgramViewState.isShowWebViewPayment ? View.VISIBLE : View.GONE);
            View inputContainer = ((WebPaymentBinding) paymentProgramFragment.getBinding()).footerCardView;
            inputContainer.setVisibility(!paymentProgramViewState.isShowWebViewPayment ? View.VISIBLE : View.GONE);
            ((WebPaymentBinding) paymentProgramFragment.getBinding()).secondText.setText(paymentProgramViewState.descriptionTextId);
            PaymentHost paymentInputViewManager = paymentProgramFragment.getPaymentInputViewManager();
            // The merchant is chosen by enum position, so reordering or inserting the merchant
            // enum's constants changes which view is built. Ordinals other than 0 and 1 build
            // nothing and leave any earlier paymentView in place.
            int ordinal = paymentProgramViewState.paymentMerchant.ordinal();
            if (ordinal == 0) {
                // A view is created only when the container has no children. If a child is already
                // there, the existing paymentView is kept and only an error is logged.
                if (paymentInputViewManager.paymentContainer.getChildCount() == 0) {
                    paymentInputViewManager.paymentView = new FondyInputsView(paymentInputViewManager.context, paymentInputViewManager.paymentContainer);
                } else {
                    timber.log.Timber.e("Container of payment exist another view, can't setup fondy");
                }
            } else if (ordinal == 1) {
                if (paymentInputViewManager.paymentContainer.getChildCount() == 0) {
                    paymentInputViewManager.paymentView = new CardPaymentView(paymentInputViewManager.context, paymentInputViewManager.paymentContainer);
                } else {
                    timber.log.Timber.e("Container of payment exist another view, can't setup LiqPay");
                }
            }
            // onFinished runs on every non-null emission, after the view choice and before the
            // error flags are applied, whether or not a new view was made.
            Function0<Unit> onFinished = paymentInputViewManager.onFinished;
            if (onFinished != null) {
                onFinished.invoke();
            }
            PaymentView paymentView = paymentInputViewManager.paymentView;
            // The paymentView and each part it exposes may be null. Every error update is
            // therefore guarded separately, and a missing part skips only its own step.
            EditText cardNumberEditText = paymentView == null ? null : paymentView.getCardNumberEditText();
            if (cardNumberEditText != null) {
                // The selected state, the input-error styling and the error view's visibility all
                // follow the same isShowCardNumberError flag, so they change together.
                cardNumberEditText.setSelected(paymentProgramViewState.isShowCardNumberError);
            }
            PaymentView paymentView2 = paymentInputViewManager.paymentView;
            if (paymentView2 != null) {
                ViewGroup cardNumberContainer = paymentView2.getCardNumberContainer();
                if (cardNumberContainer != null) {
                    CoreExtensionsKt.showInputError(cardNumberContainer, paymentProgramViewState.isShowCardNumberError);
                }
            }
            PaymentView paymentView3 = paymentInputViewManager.paymentView;
            View cardNumberErrorView = paymentView3 == null ? null : paymentView3.getCardNumberErrorView();
            if (cardNumberErrorView != null) {
                cardNumberErrorView.setVisibility(paymentProgramViewState.isShowCardNumberError ? View.VISIBLE : View.GONE);
            }
            // Expiry errors mirror the card-number handling, driven by isShowCardExpError for
            // styling, error visibility and selected state.
            PaymentView paymentView4 = paymentInputViewManager.paymentView;
            if (paymentView4 != null) {
                ViewGroup expContainer = paymentView4.getExpContainer();
                if (expContainer != null) {
                    CoreExtensionsKt.showInputError(expContainer, paymentProgramViewState.isShowCardExpError);
                }
            }
            PaymentView paymentView5 = paymentInputViewManager.paymentView;
            View expErrorView = paymentView5 == null ? null : paymentView5.getExpErrorView();
            if (expErrorView != null) {
                expErrorView.setVisibility(paymentProgramViewState.isShowCardExpError ? View.VISIBLE : View.GONE);
            }
            PaymentView paymentView6 = paymentInputViewManager.paymentView;
            if (paymentView6 != null) {
                paymentView6.setExpSelected(paymentProgramViewState.isShowCardExpError);
            }
            // The payment type is applied last, and only when the host holds a payment view.
            PaymentHost paymentInputViewManager2 = paymentProgramFragment.getPaymentInputViewManager();
            PaymentType paymentType = paymentProgramViewState.paymentType;
            PaymentView paymentView7 = paymentInputViewManager2.paymentView;
            if (paymentView7 != null) {
                paymentView7.setPaymentType(paymentType);
            }
        }
    }
}
