/*
 * Shows the confirmation screen after a completed order. setupViews builds one CheckoutViewState
 * from the navigation arguments and the user's stored messenger, then writes it into the view
 * model's viewState. bindViewModel observes that state through CheckoutStateObserver. The card
 * button gets a support click listener, and system Back is replaced by a navigation event to the
 * sign-up holder.
 */
package com.talroren.patient.presentation.checkout

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.repository.userData
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.CoreViewModel
import app.ui.binding.ButtonCardBinding
import app.checkout.CheckoutFragmentArgs
import app.checkout.CheckoutFragmentDirections
import com.raldavo.core.toEvent
import app.checkout.CheckoutStateObserver
import app.checkout.CheckoutSupportClickListener
import app.checkout.CheckoutViewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckoutFragment : BaseFragment<ButtonCardBinding, CheckoutViewModel>(
    layoutRes = R.layout.fragment_checkout
) {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Scoped to this fragment, while mainViewModel below is Koin's activity-shared instance.
     */
    private val checkoutViewModel by viewModel<CheckoutViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()

    /**
     * Supplies the order, deliveryType and crutchRentType that pick every text and icon in the
     * state.
     */
    private val navArgs: CheckoutFragmentArgs by navArgs()

    override fun createBinding(view: View): ButtonCardBinding = ButtonCardBinding.bind(view)

    override val viewModel: CheckoutViewModel get() = checkoutViewModel

    override val sharedViewModel: MainViewModel get() = mainViewModel

    override fun bindViewModel(model: CheckoutViewModel) {
        (model as CheckoutViewModel).viewState.observe(viewLifecycleOwner, CheckoutStateObserver(this))
    }

    override fun setupViews(view: View, bundle: Bundle?) {
        with(viewModel) {
            navArgs.let { args ->
                viewState.value = CheckoutViewState(
                    messenger = prefs.userData?.messenger?.key ?: Messenger.SMS.key,
                    titleBlockResId = when (args.order.type) {
                        // Only COURIER gets the courier title. DEPARTMENT, POST_BOX and TAKE_SELF
                        // all use the other label.
                        DeliveryType.COURIER -> R.string.label_receive_address_via_courier
                        else -> R.string.label_receive_via_np
                    },
                    iconTypeResId = when (args.order.type) {
                        DeliveryType.DEPARTMENT -> R.drawable.ic_department_info
                        DeliveryType.COURIER -> R.drawable.ic_courier_location
                        DeliveryType.POST_BOX, DeliveryType.TAKE_SELF -> R.drawable.ic_post_box_order
                    },
                    orderTitle = args.order.title(),
                    orderAddress = args.order.description(),
                    titleMsgTextId = when (args.deliveryType) {
                        DeliveryType.TAKE_SELF -> R.string.label_order_on_site_success
                        else -> R.string.label_order_success
                    },
                    descriptionMsgTextId = when (args.deliveryType) {
                        // For TAKE_SELF, crutchRentType NONE shows the nozzles-only text. Any
                        // other crutch type shows the nozzles-and-crutches text.
                        DeliveryType.TAKE_SELF -> {
                            when (args.crutchRentType) {
                                CrutchType.NONE -> R.string.label_order_on_site_only_nozzles
                                else -> R.string.label_order_on_site_nozzles_crutches
                            }
                        }
                        else -> R.string.description_order_will_send_with_notification
                    },
                    isVisibleSectionInfo = args.deliveryType != DeliveryType.TAKE_SELF
                )
            }

            (binding as ButtonCardBinding).materialButton.setOnClickListener(CheckoutSupportClickListener(this@CheckoutFragment))
            // Back takes checkout's action to the sign-up holder, after the completed payment.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // This callback is tied to viewLifecycleOwner and replaces the default Back. Each
                // press emits this direction instead of popping the back stack.
                actionEvents.emit(CheckoutFragmentDirections.actionCheckoutFragmentToSignUpHolderFragment(isAfterCompletedPayment = true).toEvent())
            }
        }
    }

    override val label get() = "Checkout payment program"
}
