/*
 * Maps each DeliveryType to a pair of drawable and string resource ids for its icon and label,
 * with one object per distinct pair.
 */
package app.signup.deliverytype

import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.patient.R

sealed class DeliveryTypeInfo(val iconId: Int, val labelId: Int) {

    object NovaPoshtaDelivery :
        DeliveryTypeInfo(R.drawable.image_type_post_small, R.string.label_nova_poshta_delivery_type)

    object SelfTakeDelivery :
        DeliveryTypeInfo(R.drawable.ic_self_take, R.string.label_doctor_delivery_type)

    companion object {
        fun fromDeliveryType(deliveryType: DeliveryType) = when (deliveryType) {
            // Post box, department and courier all resolve to the same object, so they show an
            // identical icon and label.
            DeliveryType.POST_BOX, DeliveryType.DEPARTMENT, DeliveryType.COURIER -> {
                NovaPoshtaDelivery
            }
            DeliveryType.TAKE_SELF -> SelfTakeDelivery
        }
    }
}
