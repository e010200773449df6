package app.signup.payment

import app.base.ViewStateBase
import com.talroren.networking.domain.model.PaymentType
import com.talroren.patient.R
import com.talroren.patient.domain.payment.constant.PaymentMerchant

/**
 * Состояние представления окна оформления подписки на программу
 *
 * @property weeksCount количество недель
 * @property cost цена подписки на программу
 * @property descriptionTextId id текста описания программы после оплаты
 * @property paymentType тип оплаты
 * @property paymentMerchant платежная система
 * @property isShowCardNumberError отображать ошибку ввода номера карты
 * @property isShowCardExpError отображать ошибку ввода срока годности
 * @property isShowCardCvvError отображать ошибку ввода cvv
 * @property isShowCardInputContainer показывать ли блок ввода платежных данных
 * @property isShowWebViewPayment показывать ли блок WebView с платежом
 */
data class PaymentProgramViewState(
    @JvmField var weeksCount: Int,
    @JvmField var cost: String,
    @JvmField var descriptionTextId: Int = R.string.label_after_payment_only_nozzles,
    @JvmField var paymentType: PaymentType = PaymentType.CARD,
    @JvmField var paymentMerchant: PaymentMerchant = PaymentMerchant.FONDY,
    @JvmField var isShowCardNumberError: Boolean = false,
    @JvmField var isShowCardExpError: Boolean = false,
    var isShowCardCvvError: Boolean = false,
    var isShowCardInputContainer: Boolean = true,
    @JvmField var isShowWebViewPayment: Boolean = false
) : ViewStateBase()
