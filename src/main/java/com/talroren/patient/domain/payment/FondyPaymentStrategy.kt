/*
 * Validates card input from a CardInputLayout, builds a Cloudipsp order from the user's program
 * and pricing, and submits the payment through the injected Cloudipsp instance. beginPayment
 * checks the four input fields in a fixed order and stops at the first failure, which handlerError
 * routes to the matching listener callback. Only after that does it set Loading and call
 * createOrder. createOrder returns null when the program, its price or the stored user is missing,
 * and beginPayment turns that null into an error message and Idle. FondyReceiptListener turns the
 * SDK's receipt statuses or failures into listener calls, and every path ends with Idle.
 */
package com.talroren.patient.domain.payment

import android.app.Application
import android.widget.EditText
import android.widget.FrameLayout
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.logging.AppLogger
import app.repository.UserPreferences
import app.ui.utils.orZero
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.cloudipsp.android.Card
import com.cloudipsp.android.CardInputLayout
import com.cloudipsp.android.Cloudipsp
import com.cloudipsp.android.CloudipspWebView
import com.cloudipsp.android.Currency
import com.cloudipsp.android.Receipt
import kotlin.math.roundToInt

/**
 * This class provide on the Fondy payment.
 *
 * @param CONTAINER to Fondy is always [CardInputLayout]
 * @param WV to Fondy is always [CloudipspWebView]
 * @param RECEIPT to Fondy is always [Receipt]
 */
class FondyPaymentStrategy(
    private val app: Application,
    private val analyticsManager: AnalyticsDispatcher,
    orderUseCase: OrderUseCase,
    private val prefs: UserPreferences,
    private val programUseCase: ProgramUseCase,
) :
    PaymentStrategy<CardInputLayout, CloudipspWebView, Receipt, FondyPaymentStrategy.FondyPaymentStatusListener>(
        app = app,
        orderUseCase = orderUseCase,
        programUseCase = programUseCase,
    ) {
    /**
     * Must be assigned before beginPayment reaches the pay call, because reading an uninitialized
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var cloudipsp: Cloudipsp

    /**
     * @param order is an order, that could be created before
     */
    suspend fun beginPayment(order: Order?, layout: CardInputLayout, listener: FondyPaymentStatusListener) {
        // Only logs a fixed warning for each of the four fields and does not validate anything.
        handlerError.run {
            logInputError(layout, layout.f)
            logInputError(layout, layout.g)
            logInputError(layout, layout.h)
            logInputError(layout, layout.i)
        }
        // The Card is built from the raw text of the four fields in the order f, g, h, i.
        val card = Card(
            layout.f.getTextInternal().toString(),
            layout.g.getTextInternal().toString(),
            layout.h.getTextInternal().toString(),
            layout.i.getTextInternal().toString()
        )

        // Each check returns on failure, so at most one invalid-field callback fires per attempt,
        // and later fields are not checked once an earlier one fails.
        if (!card.a()) {
            handlerError.handleError(layout, layout.f, layout.context.getString(R.string.e_invalid_card_number), listener)
            return
        }

        // The month must lie in 1..12, so for example 0 or 13 is rejected with e_invalid_mm, which
        // handleError turns into onInvalidExpiry.
        if (card.g < 1 || card.g > 12) {
            handlerError.handleError(layout, layout.g, layout.context.getString(R.string.e_invalid_mm), listener)
            return
        }
        if (!card.d()) {
            handlerError.handleError(layout, layout.h, layout.context.getString(R.string.e_invalid_yy), listener)
            return
        }
        if (!card.c()) {
            handlerError.handleError(layout, layout.h, layout.context.getString(R.string.e_invalid_date), listener)
            return
        }
        if (!card.b()) {
            handlerError.handleError(layout, layout.i, layout.context.getString(R.string.e_invalid_cvv), listener)
            return
        }
        val cbmOrder = order
        // A null order returns after logging only: Loading has not been set yet, so the listener
        // gets no state change and no message.
        if (cbmOrder == null) {
            AppLogger.error("CbmOrder is NULL")
            return
        }
        // If createOrder then returns null, the Loading state is reset and an error is shown.
        listener.setState(ProgressState.Loading)
        val fondyOrder = createOrder(cbmOrder)

        if (fondyOrder == null) {
            AppLogger.error("Fondy can't create order")
            listener.showMessage(Feedback.ErrorMessage(R.string.error_something_wrong))
            listener.setState(ProgressState.Idle)
            return
        }

        // FondyReceiptListener receives the outcome and resets the state to Idle when the SDK
        // calls back.
        cloudipsp.pay(card, fondyOrder, FondyReceiptListener(listener))
    }

    private suspend fun createOrder(order: Order): com.cloudipsp.android.Order? {
        // If the program, its price or the stored user is missing, createOrder logs a warning and
        // returns null.
        val program = programUseCase.fetchProgram(true)
        if (program == null) {
            AppLogger.warn("User not has a program")
            return null
        }
        val programPrice = program.price
        if (programPrice == null) {
            AppLogger.warn("User not contain a price of program")
            return null
        }
        val user = prefs.getUserData()
        if (user == null) {
            AppLogger.warn("User is empty")
            return null
        }
        val fullPrice = fetchProgramPrice(order.rentCrutchType)
        // Converts the amount to the smallest currency unit and rounds instead of truncating:
        // 49.99 * 100 is slightly below 4999 as a Double, and roundToInt still gives 4999.
        val price = (fullPrice * 100).roundToInt()
        val currency =
            Currency.valueOf(programPrice.currency?.code ?: Currency.UAH.name)
        val cbmOrderId = order.id
        // Combines a fixed prefix with a value that orderUseCase generates from the backend order
        // id.
        val orderId = "android_patient_${orderUseCase.generateRandomOrderId(cbmOrderId)}"
        val userId = user.id
        val userFullName = user.fullName()
        val programWeekCount = orZero(program.weekCountByStages())
        val paymentDescription = getPaymentDescription(
            programWeekCount,
            userFullName,
            userId
        )
        val orderEmail = user.email ?: "info@clinic.example"
        return com.cloudipsp.android.Order(
            price,
            currency,
            orderId,
            paymentDescription,
            orderEmail
        )
            .apply {
                setServerCallbackUrl("https://api.clinic.example/api/v1/payments/fondy_callback")
                t = "Y"
            }
    }

    private inner class FondyReceiptListener(private val listener: FondyPaymentStatusListener) :
        Cloudipsp.PayCallback {
        /**
         * When the receipt or its k value is null, only the final Idle call runs.
         */
        override fun onPaidProcessed(receipt: Receipt?) {
            // to setup payment's status
            if (receipt?.k != null) {
                // Both approved and created count as success and reach onReceipt.
                if ((receipt?.k == Receipt.Status.approved) || (receipt?.k == Receipt.Status.created)) {
                    listener.onReceipt(receipt!!)
                } else {
                    AppLogger.warn("Payment response code ${receipt?.k}: ${receipt?.r}")
                    // declined shows a card-declined message, expired reuses onInvalidExpiry as
                    // for bad input, and any other status shows the generic error.
                    when (receipt?.k) {
                        Receipt.Status.declined -> {
                            listener.showMessage(Feedback.ErrorMessage(R.string.error_card_is_declined))
                        }
                        Receipt.Status.expired -> {
                            listener.onInvalidExpiry()
                        }
                        else -> {
                            listener.showMessage(Feedback.ErrorMessage(R.string.error_something_wrong))
                        }
                    }
                }
            }
            listener.setState(ProgressState.Idle)
        }

        /**
         * A failure with a null message skips analytics, the message and onException, and only
         * resets the state to Idle.
         */
        override fun onPaidFailure(error: Cloudipsp.Exception?) {
            val message = error?.message
            if (message != null) {
                val user = prefs.getUserData()
                if (user != null) {
                    // The event needs a user id, so it is dropped when no user is stored, but the
                    // message is still shown.
                    analyticsManager.dispatch(AnalyticsEvent.FailPaymentEvent(user.id, message))
                }

                listener.showMessage(Feedback.ErrorMessage(text = message))
                listener.onException(error!!)
            }
            listener.setState(ProgressState.Idle)
        }
    }

    private val handlerError = object {
        fun handleError(
            viewParent: FrameLayout,
            textView: EditText,
            message: String,
            listener: FondyPaymentStatusListener
        ) {
            // Maps the message back to a callback by comparing it with resource strings, so
            // callers must pass text from these same resources. Any other text reaches
            // onUnknownError. The method only dispatches a callback and does not display the
            // message itself.
            when (message) {
                app.resources.getString(R.string.e_invalid_card_number) -> {
                    listener.onInvalidCardNumber()
                }
                app.resources.getString(R.string.e_invalid_mm) -> {
                    listener.onInvalidExpiry()

                }
                app.resources.getString(R.string.e_invalid_yy) -> {
                    listener.onInvalidExpiry()
                }
                app.resources.getString(R.string.e_invalid_date) -> {
                    listener.onInvalidExpiry()

                }
                app.resources.getString(R.string.e_invalid_cvv) -> {
                    listener.onInvalidCvv()
                }
                else -> {
                    listener.onUnknownError(message)
                }
            }
        }

        fun logInputError(viewParent: FrameLayout, textView: EditText) {
            AppLogger.warn("input error")
        }
    }

    /**
     * Fixes the receipt type of PaymentCallback to Receipt for this strategy.
     */
    abstract class FondyPaymentStatusListener : PaymentStrategy.PaymentCallback<Receipt>()
}
