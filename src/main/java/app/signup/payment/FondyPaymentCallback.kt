/*
 * Passes payment-status events from the Fondy strategy listener into PaymentProgramViewModel.
 * Messages and progress states are written straight into the view model's LiveData. Card
 * validation failures call the matching invalid-field method, while errors and exceptions are only
 * logged. A receipt starts a coroutine on the view model that runs the success step for the
 * payment type fixed at construction.
 */
package app.signup.payment

import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.logging.AppLogger
import com.talroren.networking.domain.model.PaymentType
import com.talroren.patient.domain.payment.FondyPaymentStrategy
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramViewModel
import com.cloudipsp.android.Receipt
import kotlinx.coroutines.launch

/**
 * Обработчик колбэков Fondy
 *
 * @property viewModel [PaymentProgramViewModel]
 * @property paymentType - [PaymentType] тип платежа
 */
internal class FondyPaymentCallback(
    private val viewModel: PaymentProgramViewModel,
    private val paymentType: PaymentType
) : FondyPaymentStrategy.FondyPaymentStatusListener() {

    override fun showMessage(message: Feedback) {
        // Assigning LiveData.value must happen on the main thread, as it does in setState.
        viewModel.messageLiveData.value = message
    }

    override fun onUnknownError(error: String) {
        AppLogger.log(error)
    }

    override fun onInvalidCvv() {
        viewModel.invalidCardCvv()
    }

    override fun onInvalidExpiry() {
        viewModel.invalidCardExp()
    }

    override fun onInvalidCardNumber() {
        viewModel.invalidCardNumber()
    }

    override fun onException(exception: Exception) {
        AppLogger.log(exception)
    }

    override fun setState(state: ProgressState) {
        viewModel.progressStateLiveData.value = state
    }

    /**
     * The receipt's contents are not read. Only the stored paymentType is passed on.
     */
    override fun onReceipt(receipt: Receipt) {
        // the view model is itself the coroutine scope
        viewModel.launch {
            viewModel.executeFondyPaymentOnSuccess(paymentType)
        }
    }
}
