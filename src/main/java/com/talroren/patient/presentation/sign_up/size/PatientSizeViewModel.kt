/*
 * Holds the size page's state and saves it to the patient record. The state is seeded from stored
 * user data at construction. clearError resets the error flags before each validation pass. save
 * posts a loading state, updates the patient, refreshes the stored user info and signals the next
 * step.
 */
package com.talroren.patient.presentation.sign_up.size

import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.util.validator.FloatValueValidator
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.util.DateFormats
import app.steps.converter.SizeConverter
import app.repository.UserPreferences
import app.repository.userData
import app.patient.size.observer.PatientSizeViewState
import app.signup.state.AcquaintanceAction
import app.core.base.network.NetworkManager
import app.base.progress.ProgressState
import java.util.Date

class PatientSizeViewModel(
    val prefs: UserPreferences,
    val patientUseCase: PatientUseCase,
    val converterUnit: SizeConverter,
    val networkManager: NetworkManager,
) : BasePageHolderViewModel<PatientSizeViewState>() {
    /**
     * The fragment sets this in setupViews, and it stays false until then.
     */
    var isOperational = false
    /**
     * The validators are built with 100f and 250f for height and 25f and 200f for weight, and they
     * receive the rounded, converted values as strings.
     */
    val heightValidator = FloatValueValidator(100f, 250f)
    val weightValidator = FloatValueValidator(25f, 200f)

    init {
        // With no stored user, all three fields start as null.
        val user = prefs.userData
        viewState.value =
            PatientSizeViewState(
                height = user?.height,
                weight = user?.weight,
                operationalDate = user?.operationDate,
            )
    }

    fun clearError() {
        viewState.update {
            if (isShowHeightError) {
                isShowHeightError = false
            }

            if (isShowWeightError) {
                isShowWeightError = false
            }

            if (isShowOperationDateError) {
                isShowOperationDateError = false
            }
        }
    }

    fun save(
        height: Float,
        weight: Float,
        operationDate: Date?,
    ) {
        launch(Dispatchers.IO) {
            // Without a stored user id the coroutine ends before any progress state is posted.
            val id = prefs.userData?.id ?: return@launch

            progressState.postValue(ProgressState.Loading)
            val fields = mutableMapOf<String, String>().apply {
                put("height", height.toString())
                put("weight", weight.toString())
                // operation_date is sent only when a date was given, formatted with
                // DateFormats.isoFormat. Float.toString sends whole values such as 171.0.
                operationDate?.let { put("operation_date", DateFormats.isoFormat.format(it) ?: "") }
            }

            // A null result is only logged. Any other result refreshes the stored user and posts
            // the event that moves the holder on.
            when (patientUseCase.updatePatient(id, fields)) {
                null -> AppLogger.error("Can't update user, check logs with error")

                else -> {
                    patientUseCase.fetchUserWithPatientInfo(id)
                    events.postValue(AcquaintanceAction.AcquaintanceActionSecondary)
                }
            }
            // This runs after either branch, so loading ends whether or not the update succeeded.
            progressState.postValue(ProgressState.Idle)
        }
    }

    /** The page's loading state, which the sign-up holder also follows. */
    val progressState get() = messageEvents
}
