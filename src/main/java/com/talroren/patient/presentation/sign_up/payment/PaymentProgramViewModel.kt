/*
 * Drives the program payment sign-up page: it prices the program, sets up the card payment client
 * on a web view, runs the payment and, once paid, marks the order done and writes the program to a
 * paired device. setupMerchant builds the page state and gives paymentStrategy its Cloudipsp
 * client, and executePayment then sends card payments through that strategy. Other payment types
 * are recorded with the server at once. The order is cached in savedState under "order_object",
 * and the crutch rental choice is read from "crutch_type_for_rent".
 */
package com.talroren.patient.presentation.sign_up.payment

import app.signup.payment.FondyPaymentCallback
import app.signup.payment.PaymentProgramViewState
import android.app.Application
import android.webkit.WebView
import androidx.core.view.isVisible
import app.analytics.AnalyticsDispatcher
import app.repository.UserPreferences
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.PaymentType
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.asBoardData
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.domain.payment.FondyPaymentStrategy
import com.talroren.patient.domain.payment.constant.PaymentMerchant
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import app.payment.view.PaymentView
import app.signup.state.AcquaintanceAction
import com.cloudipsp.android.CardInputLayout
import com.cloudipsp.android.Cloudipsp
import com.cloudipsp.android.CloudipspWebView
import com.raldavo.core.orZero
import com.raldavo.core.update
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.annotation.StringRes
import app.base.event.Emitter
import app.base.feedback.Feedback
import app.repository.orderCompleted
import app.repository.programPaymentCompleted
import app.repository.userData
import app.repository.userId
import app.repository.userSmartDevice
import com.raldavo.core.emitError
import timber.log.Timber

class PaymentProgramViewModel(
    private val app: Application,
    analyticsManager: AnalyticsDispatcher,
    private val prefs: UserPreferences,
    private val programUseCase: ProgramUseCase,
    private val orderUseCase: OrderUseCase
) : BasePageHolderViewModel<PaymentProgramViewState>() {
    /**
     * Gets the same app, analytics, use cases and preferences as this view model, and its
     * cloudipsp client is assigned later in setupMerchant.
     */
    val paymentStrategy = FondyPaymentStrategy(app, analyticsManager, orderUseCase, prefs, programUseCase)
    val paymentInProgress = AtomicBoolean(false)
    /**
     * Holds the latest setupMerchant job, so a new call cancels the previous visibility polling
     * loop.
     */
    private var merchantJob: Job? = null

    /**
     * Runs on the IO dispatcher: it sets both completion flags, fetches the program again with
     * fetchProgram(true), writes it to the device when one is stored, then posts the secondary
     * action.
     */
    fun onPaymentSuccess() {
        launch(Dispatchers.IO) {
            // The flags are saved before the fetch, so they stay set even if the fetch throws.
            prefs.programPaymentCompleted = true
            prefs.orderCompleted = true
            val program = programUseCase.fetchProgram(true)
            if (program != null) {
                // A stored smart device counts as connected; no live connection check is made
                // here.
                val isConnected = prefs.userSmartDevice != null
                if (isConnected) {
                    val user = prefs.userData
                    // A missing user or weight becomes zero via orZero before conversion to board
                    // data.
                    val newProgramData = program.asBoardData(user?.weight.orZero())
                    CBMDeviceSDK.instance.writeProgram(newProgramData)
                } else {
                    Timber.i("Device is not connected or not selected")
                }
            }
            // Posted whether or not a program came back, so the page advances either way.
            events.postValue(AcquaintanceAction.AcquaintanceActionSecondary)
        }
    }

    /**
     * Refreshes weeks and cost on the current state, and goes straight to onPaymentSuccess if the
     * server already reports the program paid.
     */
    fun recheckProgramAndPrice() = launch {
        // With no saved crutch type the value is NONE; a saved name that is not a CrutchType makes
        // valueOf throw.
        val crutchRentType = savedState?.getString("crutch_type_for_rent")?.let { CrutchType.valueOf(it) } ?: CrutchType.NONE
        val program = programUseCase.fetchProgram()
        state.update {
            weeksCount = program?.weekCountByStages().orZero()
            // Missing prices count as 0, and rent is added only for a saved rental type: price 100
            // with rent 20 formats as "120.00 EUR". The decimal separator follows the default
            // locale.
            cost = String.format(
                "%.2f %s",
                if (crutchRentType == CrutchType.NONE) {
                    program?.price?.sum ?: 0f
                } else {
                    (program?.price?.sum ?: 0f) + (program?.rentCrutchesPrice?.sum ?: 0f)
                },
                program?.price?.currency?.name ?: app.resources.getString(
                    R.string.default_currency_name
                )
            )
        }
        if (program?.paymentStatus == Program.PaymentStatus.PAYMENT_COMPLETED) {
            onPaymentSuccess()
        }
    }

    /**
     * Throws on the cast unless the view is a CloudipspWebView; after setup the job polls
     * visibility until it is cancelled.
     */
    fun setupMerchant(webView: WebView) = launch {
        val crutchType = savedState?.getString("crutch_type_for_rent")?.let { CrutchType.valueOf(it) } ?: CrutchType.NONE
        val program = programUseCase.fetchProgram()
        val weeksCount = program?.weekCountByStages().orZero()
        // Rent counts only when a crutch type was saved in the args; price 80 with rent 15 gives
        // 95.
        val rentPrice = if (crutchType == CrutchType.NONE) 0f else program?.rentCrutchesPrice?.sum.orZero()
        val price = (program?.price?.sum.orZero()) + rentPrice
        val priceFormatted = String.format(
            "%.2f %s",
            price,
            program?.price?.currency?.name ?: app.resources.getString(
                R.string.default_currency_name
            )
        )
        val textLabelId =
            if (crutchType == CrutchType.NONE) {
                R.string.label_after_payment_only_nozzles
            } else {
                R.string.label_after_payment_nozzles_crutches
            }
        val paymentProgramViewState =
            PaymentProgramViewState(
                weeksCount = weeksCount,
                cost = priceFormatted,
                descriptionTextId = textLabelId
            )
        // A null program still yields a zero-priced state; the error is emitted alongside it.
        if (program == null) {
            sendEntry(R.string.message_program_null, e = errorHandler)
        }
        // Replaces the whole state object, so earlier payment type, merchant and error flags are
        // not carried over.
        state.value = paymentProgramViewState
        val programCost = program?.price?.sum.orZero()
        val order = fetchCbmOrder()
        // Unlike the displayed price, rent here follows the fetched order's rental type; a null
        // order gives null, which is not NONE, so rent is included.
        val rentCost = if (order?.rentCrutchType == CrutchType.NONE) 0f else program?.rentCrutchesPrice?.sum.orZero()
        val orderMerchantInfo = orderUseCase.getMerchantInfo(programCost, rentCost)
        Timber.d("Setup merchant ID: $orderMerchantInfo")
        paymentStrategy.cloudipsp =
            Cloudipsp((orderMerchantInfo?.merchantId ?: 1467430L).toInt(), webView as CloudipspWebView)
        // Keep the state in sync with the payment web view's visibility while the scope is active
        while (isActive) {
            // The loop ends only when this job is cancelled, for example by the next setupMerchant
            // call.
            delay(300)
            state.update { isShowWebViewPayment = webView.isVisible }
        }
    }.also { job ->
        merchantJob?.cancel()
        merchantJob = job
    }

    /**
     * Loads and caches the user's last order only when savedState exists and lacks the key. With
     * no savedState it loads nothing and returns null.
     */
    suspend fun fetchCbmOrder(): Order? {
        if (savedState?.containsKey("order_object") != false) {
            Timber.w("Order is contains in args")
        } else {
            val order = orderUseCase.fetchLastOrder(prefs.userId)
            if (order != null && savedState != null) {
                savedState?.putSerializable("order_object", order)
            } else {
                Timber.e("Error of load last order for payment")
            }
        }
        // A value under the key that is not an Order also yields null.
        return savedState?.getSerializable("order_object") as? Order
    }

    /**
     * Uses the merchant in the current state, and only FONDY is handled; a null state or another
     * merchant only logs.
     */
    fun executePayment(inputView: PaymentView<*>) = launch {
        val order = fetchCbmOrder()
        val currentState =
            state.value ?: run {
                Timber.e("State is null")
                return@launch
            }
        when (currentState.paymentMerchant) {
            PaymentMerchant.FONDY -> executeFondyPayment(order, inputView)
            else -> Timber.i("Not implemented")
        }
    }

    private suspend fun executeFondyPayment(order: Order?, inputContainer: PaymentView<*>?) {
        if (inputContainer == null) {
            Timber.e("Can't work without input container")
            return
        }
        val paymentType = state.value?.paymentType
        // The chosen type is saved to the args for later steps, even when it is null.
        savedState?.putString("payment_type_for_order", paymentType?.name)
        // Only CARD uses the card input; any other type, or none (sent as CASH), is recorded with
        // the server and completed without card entry.
        if (paymentType == PaymentType.CARD) {
            // The view's handle must be a CardInputLayout, or the cast throws.
            val inputContainerNative = inputContainer.getContainerHandle() as CardInputLayout
            paymentStrategy.beginPayment(order, inputContainerNative, FondyPaymentCallback(this, paymentType))
        } else {
            orderUseCase.paymentTypeProcessing(paymentType ?: PaymentType.CASH)
            onPaymentSuccess()
        }
    }

    /** The page state, card errors and progress under the names the payment code reads. */
    val state get() = viewState
    /**
     * Backed by uiEvents, the same emitter errorHandler uses for error messages.
     */
    val messageLiveData get() = uiEvents
    /**
     * Backed by messageEvents, not by uiEvents.
     */
    val progressStateLiveData get() = messageEvents
    private val errorHandler get() = uiEvents

    /**
     * Emits the string resource as an error on the given emitter.
     */
    private fun sendEntry(@StringRes message: Int, e: Emitter<Feedback>) = e.emitError(message)

    /**
     * Each of these three raises one card field's error flag through its stateless update object.
     */
    fun invalidCardNumber() = viewState.update(InvalidCardNumberUpdate)

    fun invalidCardExp() = viewState.update(InvalidCardExpUpdate)

    fun invalidCardCvv() = viewState.update(InvalidCardCvvUpdate)

    /** The payment type chosen on the page, e.g. cash. */
    fun setPaymentType(paymentType: PaymentType) = viewState.update {
        SetPaymentTypeUpdate(paymentType)(this)
    }

    /** The card payment the service approved: its type is recorded with the server, then the page goes on. */
    suspend fun executeFondyPaymentOnSuccess(paymentType: PaymentType) {
        // The server call runs first, so if it throws, onPaymentSuccess never sets the completion
        // flags.
        orderUseCase.paymentTypeProcessing(paymentType)
        onPaymentSuccess()
    }
}
