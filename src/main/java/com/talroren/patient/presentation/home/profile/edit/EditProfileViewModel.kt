/*
 * Holds the edit-profile screen's state and the steps that load, edit and save it. The init block
 * fills the state from the stored user, then fills country and phone from the stored phone number
 * on the IO dispatcher. Small edits go to the one-purpose state classes beside it through
 * viewState.update. Saving runs save(), then saveProfile (either at once or after
 * onWeightAttention), then the suspend saveProfile extension, which may finish through saveWeight.
 * checkedNames carries the names between those calls.
 */
package com.talroren.patient.presentation.home.profile.edit

import android.text.Editable
import androidx.lifecycle.viewModelScope
import app.editprofile.nav.EditProfileViewState
import app.repository.UserPreferences
import app.steps.converter.SizeConverter
import app.util.PhoneUtils
import com.talroren.networking.domain.manager.converter.SizeUnitType
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.calculateToKg
import com.talroren.networking.domain.model.convertToKg
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.networking.domain.util.validator.FloatValueValidator
import com.talroren.networking.domain.util.validator.LengthInputValidator
import com.talroren.networking.domain.util.validator.PhoneValidator
import com.raldavo.core.CoreViewModel
import app.base.progress.ProgressState
import app.base.feedback.NavigationEvent
import app.logging.AppLogger
import app.platform.base.state.isValid
import app.repository.userData
import app.repository.userId
import app.editprofile.nav.EditProfileFragmentDirections
import com.talroren.networking.domain.model.Country
import com.raldavo.core.toEvent
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.roundToInt

class EditProfileViewModel(
    val prefs: UserPreferences,
    val accountUseCase: AccountUseCase,
    val patientUseCase: PatientUseCase,
    val programUseCase: ProgramUseCase,
    val converterUnit: SizeConverter,
) : CoreViewModel<EditProfileViewState>() {

    val nameValidator = LengthInputValidator()
    val phoneValidator = PhoneValidator()
    /**
     * The kilogram range is 25 to 200 and the pound range is 55 to 441. The init block and
     * EditProfileChangeWeightMeasureType show the same numbers as error bounds.
     */
    val kgWeightValidator = FloatValueValidator(25f, 200f)
    val lbWeightValidator = FloatValueValidator(55f, 441f)

    /**
     * Set by the screen. The saveProfile extension invokes it on the main thread when the save
     * ends by way of the unit check.
     */
    var onSaveComplete: (() -> Unit)? = null

    /**
     * Holds the handler for one open date picker. openPickerDate sets it, and the handler clears
     * it when it runs.
     */
    var onBirthDatePicked: ((Date?) -> Unit)? = null

    init {
        val user = prefs.userData
        // If there is no stored user, the defaults are kilograms, empty names, female, the current
        // date, and zero for both height and weight.
        val measure = user?.weightMeasureType ?: User.Measure.KG
        val lastName = user?.lastName ?: ""
        val firstName = user?.firstName ?: ""
        val sex = user?.sex ?: User.Sex.FEMALE
        val birthDate = user?.birthDate ?: Date()
        val height = user?.height?.roundToInt() ?: 0
        // The stored weight is rounded before the unit conversion, so 72.6 becomes 73.
        val weight = (user?.weight?.roundToInt() ?: 0)
            .let { if (measure == User.Measure.LB) calculateToKg(it, measure) else convertToKg(it, measure) }
        // These bounds follow the stored unit, as EditProfileChangeWeightMeasureType does for a
        // changed unit.
        val weightErrorMin = if (measure == User.Measure.LB) 55f.roundToInt() else 25f.roundToInt()
        val weightErrorMax = if (measure == User.Measure.LB) 441f.roundToInt() else 200f.roundToInt()
        viewState.value = EditProfileViewState(
            lastName = lastName,
            firstName = firstName,
            country = null,
            phone = "",
            gender = sex,
            birthday = birthDate,
            height = height,
            weight = weight,
            measureType = measure,
            errorWeightMin = weightErrorMin,
            errorWeightMax = weightErrorMax,
        )
        // The phone lookup runs off the main thread after the initial state is set. If no phone is
        // stored it stops there, and country stays null.
        viewModelScope.launch(Dispatchers.IO) {
            val phone = prefs.userData?.phone ?: return@launch
            val country = accountUseCase.findCountry(phone)
            val phoneData = PhoneUtils.parsePhoneNumber(phone, country?.countryCode ?: "")
            // The validator's country, the state's country, initialCountry and the national-number
            // phone are all set in one update.
            viewState.update {
                phoneValidator.country = country
                this.country = country
                initialCountry = country
                this.phone = phoneData.nationalNumber.toString()
            }
        }
    }

    /**
     * The pound validator is chosen only when the state's unit is LB. A missing state or any other
     * unit gets the kilogram validator.
     */
    fun getWeightValidator(): FloatValueValidator {
        return when {
            viewState.value == null -> kgWeightValidator
            viewState.value?.measureType == User.Measure.LB -> lbWeightValidator
            else -> kgWeightValidator
        }
    }

    /**
     * Each flag is written only when it is set, so an already clear state is left unchanged.
     */
    fun clearHeightWeightError() {
        viewState.update {
            if (isShowHeightError) isShowHeightError = false
            if (isShowWeightError) isShowWeightError = false
        }
    }

    fun saveWeight(weight: Editable?) {
        // Text that does not parse as a number counts as 0, which lies below both validators'
        // lower bounds.
        val patientWeightValue = weight.toString().toFloatOrNull() ?: 0f

        val convertWeight = converterUnit.convert(SizeUnitType.WEIGHT, patientWeightValue)
        // Building the BigDecimal from the float's string keeps the decimal digits as printed.
        // HALF_UP then rounds to whole units, so 72.5 becomes 73 and 72.4 becomes 72.
        val patientWeight = BigDecimal(convertWeight.toString())
            .setScale(0, RoundingMode.HALF_UP)
            .toFloat()

        viewModelScope.launch(Dispatchers.IO) {
            messageEvents.postValue(ProgressState.Loading)
            // The rounded value is checked against the validator for the current unit.
            val isValid = getWeightValidator().validate(patientWeight.toString()).isValid()
            if (!isValid) {
                // An invalid weight shows the error and stops before any request is made.
                viewState.update { isShowWeightError = true }
                return@launch
            }

            // A missing state falls back to kilograms.
            val weightMeasureType = viewState.value?.measureType ?: User.Measure.KG
            val userId = prefs.userId
            val data: Map<String, String> = mapOf(
                "weight" to convertToKg(patientWeight.toInt(), weightMeasureType).toString(),
                "weight_measure_type" to weightMeasureType.key,
            )
            val updatedPatient = patientUseCase.updatePatient(userId, data)
            // A failed update ends the progress and leaves the shown state as it was.
            if (updatedPatient == null) {
                AppLogger.error("Can't update user, check logs with error")
                messageEvents.postValue(ProgressState.Idle)
                return@launch
            }

            // The shown weight changes and the save button turns off only after a successful
            // update.
            viewState.update {
                this.weight = patientWeight.roundToInt()
                isEnabledSaveButton = false
            }

            // The user and program are reloaded before the Back event is posted.
            patientUseCase.fetchUserWithPatientInfo(updatedPatient.id)
            programUseCase.updateProgram()

            actionEvents.postValue(NavigationEvent.Back)
            messageEvents.postValue(ProgressState.Idle)
        }
    }

    // The members the screen calls: its events under the names it reads, and its edits handed
    // on to the state updates written beside this class.
    val navigationEvent get() = actionEvents
    val messengerEvent get() = messageEvents

    /** Set by the screen: asks the user to confirm a changed weight before saving. */
    var onWeightAttention: (() -> Unit)? = null

    /** The names checked by the last save, kept while the weight change waits for confirmation. */
    private var checkedNames: Pair<Editable?, Editable?> = null to null

    /**
     * Each edit from the screen is applied by its own state class. changeSex is the only edit
     * written inline.
     */
    fun changeWeightMeasureType(measureType: User.Measure) =
        viewState.update(EditProfileChangeWeightMeasureType(measureType))

    fun changeSex(sex: User.Sex) = viewState.update { gender = sex }

    fun clearNameErrors() = viewState.update(EditProfileClearNameErrors())

    fun clearPhoneError() = viewState.update(EditProfileClearPhoneError())

    fun chooseCountry(country: Country) = viewState.update(EditProfileChooseCountry(this, country))

    /** Opens the date picker at the birth date; the picked date comes back through onBirthDatePicked. */
    fun openPickerDate() {
        // The handler is set before the navigation event is posted, so it is already in place when
        // the picker returns a date.
        onBirthDatePicked = EditProfileOpenPickerDate(this)
        // With no birthday, the picker opens at time 0. It is asked to limit choices to today.
        actionEvents.value = EditProfileFragmentDirections.ActionEditProfileFragmentToDatePickerBottomSheet(
            preselectedDateTime = viewState.value?.birthday?.time ?: 0L,
            isLimitToday = true
        ).toEvent()
    }

    /**
     * Checks both names and the weight; a weight other than the shown one is confirmed by the
     * user first, then the profile is saved.
     */
    fun save(lastName: Editable?, firstName: Editable?, weight: Editable?) {
        // The name checks run first, and their flags are read from the fresh state below.
        viewState.update(EditProfileSaveValidation(this, lastName, firstName))
        val state = viewState.value ?: return
        // A name error stops the save before the weight is checked.
        if (state.isShowLastNameError || state.isShowFirstNameError) return
        // A weight outside the current unit's bounds turns on the weight error and stops the save.
        if (!getWeightValidator().validate(weight).isValid()) {
            viewState.update(EditProfileEnableSave())
            return
        }
        // The checked names are kept so saveProfile can use them after the user confirms the
        // weight.
        checkedNames = lastName to firstName
        // The entered text is compared as an integer. With a shown weight of 70, "70" saves at
        // once, while "71" or "70.5" (which has no Int value) goes to onWeightAttention first.
        if (weight.toString().toIntOrNull() != state.weight) onWeightAttention?.invoke() else saveProfile(weight)
    }

    /** Saves the names checked by save() with this weight. */
    fun saveProfile(weight: Editable?) {
        // Without a state, nothing is saved.
        val state = viewState.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // The shown weight is converted to kilograms for the comparison with the stored
            // weight. The entered text is passed on for saveWeight.
            saveProfile(checkedNames.first, checkedNames.second, convertToKg(state.weight, state.measureType), state, weight)
        }
    }
}
