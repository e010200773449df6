/*
 * Runs a payment step inside a paged flow. setupViews builds a PaymentHost in the footer card.
 * Once the host has finished, every update from its payment view sets the payment type on
 * PaymentProgramViewModel. View state is rendered by a PaymentStateObserver bound to this
 * fragment. Each resume re-checks the program and price, but the merchant is set up in the web
 * view only on the first resume of this instance. refresh() then pays through whatever payment
 * view the host holds.
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.PaymentProgramViewState
import android.os.Bundle
import android.view.View
import app.payment.host.PaymentHost
import app.signup.payment.PaymentStateObserver
import app.signup.state.AcquaintanceEvent
import app.ui.binding.WebPaymentBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The program payment page: weeks and cost of the program, the merchant's card inputs or a cash
 * choice; the holder's next button pays (refresh).
 */
class PaymentProgramFragment @JvmOverloads constructor(index: Int = 0) :
    BasePageFragment<WebPaymentBinding, PaymentProgramViewModel>(R.layout.fragment_payment_program, index) {

    override val viewModel: PaymentProgramViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label: String get() = "Program Payment"

    /**
     * Returns a string resource id, the payment page title, not a number.
     */
    override val minimum: Int get() = R.string.title_payment_page

    /**
     * Also a string resource id: the pay label.
     */
    override val maximum: Int get() = R.string.label_pay

    /** Holds the merchant's input view, built by the state observer into the inputs card. */
    lateinit var paymentInputViewManager: PaymentHost

    /** Set once the merchant is set up, when the page first shows (after the program and rent pages). */
    private var merchantSetUp = false

    override fun createBinding(view: View): WebPaymentBinding = WebPaymentBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        paymentInputViewManager = PaymentHost(requireContext(), binding.footerCardView)
        // The listener is attached in onFinished because paymentView is nullable and may not exist
        // before the host has built it.
        paymentInputViewManager.onFinished = {
            paymentInputViewManager.paymentView?.setOnUpdateListener { viewModel.setPaymentType(it) }
        }
    }

    override fun bindViewModel(viewModel: PaymentProgramViewModel) {
        observeViewModel(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, PaymentStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.recheckProgramAndPrice()
        // The flag is an instance field, so returning to this page does not set the merchant up
        // again, while a new fragment instance does. It is set to true right after the call.
        if (!merchantSetUp) viewModel.setupMerchant(binding.webView).also { merchantSetUp = true }
    }

    override fun onPageVisible() {
        dispatchState(AcquaintanceEvent.AcquaintanceEventRefresh)
    }

    /** Pays with the chosen type through the merchant's input view. */
    override fun refresh() {
        // Nothing happens if the host has not built its payment view yet, so a press before
        // onFinished pays nothing.
        paymentInputViewManager.paymentView?.let { viewModel.executePayment(it) }
    }
}
