/*
 * Shared base for payment strategies. It computes the amount to charge from the current program
 * and formats the payment description, while PaymentCallback gives subclasses a listener type with
 * no-op defaults.
 */
package com.talroren.patient.domain.payment

import android.app.Application
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.ui.utils.orZero
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R

/**
 * Base class that encapsulates a strategy implementations with different payment systems.
 *
 * @param CONTAINER is the container within the payment form
 *
 * @param RECEIPT is the receipt of a payment
 */
abstract class PaymentStrategy<CONTAINER, WV, RECEIPT, CALLBACK>(
    private val app: Application,
    protected val orderUseCase: OrderUseCase,
    private val programUseCase: ProgramUseCase,
) {
    /**
     * A type of NONE charges only the program price. Any other type, null included, adds the
     * crutch rental price, for example 100 + 20 = 120. Missing sums go through orZero.
     */
    protected suspend fun fetchProgramPrice(type: CrutchType?) = programUseCase.fetchProgram().run {
        if (type == CrutchType.NONE) {
            orZero(this?.price?.sum)
        } else {
            val price = orZero(this?.price?.sum)
            val rentCrutchesPrice = orZero(this?.rentCrutchesPrice?.sum)
            price + rentCrutchesPrice
        }
    }

    /**
     * Formats the week count, patient name and id into description_order_info_payment, in that
     * argument order.
     */
    protected fun getPaymentDescription(programWeekCount: Int, patientName: String, patientId: Long): String =
        app.resources.getString(R.string.description_order_info_payment, programWeekCount, patientName, patientId)

    /**
     * Every callback is an open no-op, so listeners override only the events they handle. RECEIPT
     * is declared in because it appears only as a parameter.
     */
    abstract class PaymentCallback<in RECEIPT> {
        open fun setState(state: ProgressState) {}
        open fun showMessage(message: Feedback) {}
        open fun onException(e: Exception) {}
        open fun onReceipt(receipt: RECEIPT) {}
        open fun onUnknownError(message: String) {}
        open fun onInvalidCardNumber() {}
        open fun onInvalidExpiry() {}
        open fun onInvalidCvv() {}
    }
}
