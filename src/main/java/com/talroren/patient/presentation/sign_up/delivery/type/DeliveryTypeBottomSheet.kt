/*
 * Bottom sheet that lets the user pick a delivery type and passes the choice to the
 * activity-scoped MainViewModel rather than to its own view model. Its own view model's state only
 * feeds the shared DeliveryTypeObserver. Each of the two text views sends one fixed DeliveryType
 * and then closes the sheet.
 */
package com.talroren.patient.presentation.sign_up.delivery.type

import android.os.Bundle
import android.view.View
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.patient.R
import app.signup.deliverytype.DeliveryTypeObserver
import app.signup.deliverytype.DeliveryTypeState
import app.ui.binding.DualTextBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeliveryTypeBottomSheet: BaseBottomSheet<DualTextBinding, DeliveryTypeViewModel>(R.layout.dialog_select_delivery_type, false) {
    override val viewModel: DeliveryTypeViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()
    /**
     * Another name for the shared view model that receives the chosen delivery type.
     */
    private val mainViewModel get() = sharedViewModel

    override fun createBinding(view: View): DualTextBinding = DualTextBinding.bind(view)

    override fun bindViewModel(viewModel: DeliveryTypeViewModel) {
        // Tying the observer to viewLifecycleOwner removes the shared INSTANCE when the sheet's
        // view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, DeliveryTypeObserver.INSTANCE)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The first text maps to DEPARTMENT and the second to TAKE_SELF. The choice is sent before
        // dismiss, so the shared view model has it when the sheet closes.
        binding.firstText.onClick {
            mainViewModel.chooseDeliveryType(DeliveryType.DEPARTMENT)
            dismiss()
        }
        binding.secondText.onClick {
            mainViewModel.chooseDeliveryType(DeliveryType.TAKE_SELF)
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
