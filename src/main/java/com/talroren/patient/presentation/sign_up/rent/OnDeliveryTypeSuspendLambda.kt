/*
 * Shows the delivery container only when the chosen type is TO_ME, then fills the date and time
 * fields from the view model's current delivery request.
 */
package com.talroren.patient.presentation.sign_up.rent

import com.talroren.networking.domain.model.constant.DeliveryType

class OnDeliveryTypeSuspendLambda(private val fragment: RentNeckFragment, private val viewModel: RentNeckViewModel) {

    suspend operator fun invoke(type: DeliveryType) = with(fragment) {
        val isToMe = (type == DeliveryType.TO_ME)
        views.deliveryContainer.isUiVisible = isToMe
        // Any request other than ToMe gives null for both date and time.
        val date = (viewModel.deliveryRequest as? DeliveryRequest.ToMe)?.date
        val time = (viewModel.deliveryRequest as? DeliveryRequest.ToMe)?.time
        views.editDate.setTextOrEmpty(date)
        views.editTime.setTextOrEmpty(time)
    }
}
