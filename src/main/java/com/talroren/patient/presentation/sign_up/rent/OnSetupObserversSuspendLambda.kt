/*
 * Launches a coroutine in the given scope that observes the view model's delivery types while the
 * fragment's view lives. For each emitted list it builds one radio button per type, labelled with
 * the type's display name, and adds them all to the delivery container.
 */
package com.talroren.patient.presentation.sign_up.rent

import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.patient.presentation.util.view.RentCrutchSelectionView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSetupObserversSuspendLambda(private val fragment: RentNeckFragment, private val viewModel: RentNeckViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) = with(fragment) {
        scope.launch { viewModel.deliveryTypesLiveData.observe(viewLifecycleOwner) { list ->
            binding.nonNullNavigationScope {
                binding.nonNullViewScope {

                    val rdb = list?.map { Pair(it, requireContext().generateRadioBtn(it.displayName)) } ?: listOf()
                    // Only a change to checked on a RentCrutchSelectionView sets the request:
                    // TO_ME makes a new ToMe() request and TO_PICK_POINT uses ToPickPoint.
                    rdb.map { (type, view) -> view.setOnCheckedChangeListener { compoundButton, b -> (compoundButton as? RentCrutchSelectionView)?.let { if (b) viewModel.deliveryRequest = when (type) { DeliveryType.TO_ME -> DeliveryRequest.ToMe(); DeliveryType.TO_PICK_POINT -> DeliveryRequest.ToPickPoint } } } }
                    views.deliveryContainer.addCustomViews(*rdb.map { it.second }.toTypedArray())
                }
            } }
    }
    }
}
