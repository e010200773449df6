package app.ui.delivery

import app.base.ViewStateBase
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import app.signup.deliverytype.DeliveryTypeInfo

/**
 * Receiver names and phone fields have no defaults and must be supplied; address parts stay null
 * until chosen.
 */
data class DeliveryViewState(
    var tabType: DeliveryType,
    var firstNameReceiver: String,
    var lastNameReceiver: String,
    var phoneCode: String,
    var phoneNumber: String,
    var countryFlagUrl: String? = null,

    var building: String? = null,
    var apart: String? = null,
    var city: ItemSelection? = null,
    var department: ItemSelection? = null,
    var street: ItemSelection? = null,
    var postBox: ItemSelection? = null,
    var comment: String? = null,
    var isShowLastNameError: Boolean = false,
    var isShowFirstNameError: Boolean = false,
    var isShowPhoneError: Boolean = false,
    var crutchType: CrutchType,
    var isVisibleCargoTitle: Boolean = false,
    var deliveryTypeIconId: Int = DeliveryTypeInfo.fromDeliveryType(DeliveryType.POST_BOX).iconId,
    var deliveryTypeInfoId: Int = DeliveryTypeInfo.fromDeliveryType(DeliveryType.POST_BOX).labelId
) : ViewStateBase()
