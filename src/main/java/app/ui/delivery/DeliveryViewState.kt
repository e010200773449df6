/*
 * Mutable data class for the delivery form's receiver, address selections and error flags.
 * @JvmField exposes each property to Java as a public field, without getters or setters.
 */
package app.ui.delivery

import app.base.ViewStateBase
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import app.signup.deliverytype.DeliveryTypeInfo

/**
 * tabType, the receiver names, the phone fields and crutchType have no defaults and must be
 * passed. The two resource ids default to the POST_BOX entry, which is NovaPoshtaDelivery's icon
 * and label. They are not recomputed when tabType changes.
 */
data class DeliveryViewState(
    @JvmField
    var tabType: DeliveryType,
    @JvmField
    var firstNameReceiver: String,
    @JvmField
    var lastNameReceiver: String,
    @JvmField
    var phoneCode: String,
    @JvmField
    var phoneNumber: String,
    @JvmField
    var countryFlagUrl: String? = null,

    @JvmField
    var building: String? = null,
    @JvmField
    var apart: String? = null,
    @JvmField
    var city: ItemSelection? = null,
    @JvmField
    var department: ItemSelection? = null,
    @JvmField
    var street: ItemSelection? = null,
    @JvmField
    var postBox: ItemSelection? = null,
    @JvmField
    var comment: String? = null,
    @JvmField
    var isShowLastNameError: Boolean = false,
    @JvmField
    var isShowFirstNameError: Boolean = false,
    @JvmField
    var isShowPhoneError: Boolean = false,
    @JvmField
    var crutchType: CrutchType,
    @JvmField
    var isVisibleCargoTitle: Boolean = false,
    @JvmField
    var deliveryTypeIconId: Int = DeliveryTypeInfo.fromDeliveryType(DeliveryType.POST_BOX).iconId,
    @JvmField
    var deliveryTypeInfoId: Int = DeliveryTypeInfo.fromDeliveryType(DeliveryType.POST_BOX).labelId
) : ViewStateBase()
