/*
 * Keeps the delivery form as one DeliveryViewState in viewState, seeded in init from the saved
 * profile and changed through update blocks as the fragment reports choices. Tab, city, street,
 * department, post box, country and crutch type each have a setter, and typed text goes in through
 * keepTyped. createOrder validates the receiver unless the tab is pickup, checks the network, and
 * builds an Order from the state and the typed fields. It sends the order on the IO dispatcher,
 * with progress on messageEvents and errors on uiEvents. savedState carries the delivery type and
 * the order to later pages and supplies the rented crutch type.
 */
package com.talroren.patient.presentation.sign_up.delivery

import android.text.Editable
import app.base.feedback.Feedback
import app.base.feedback.NavigationEvent
import app.base.progress.ProgressState
import app.core.base.network.NetworkManager
import app.logging.AppLogger
import app.platform.base.state.ResultState
import app.platform.base.state.isSuccess
import app.platform.base.state.isValid
import app.repository.UserPreferences
import app.signup.deliverytype.DeliveryTypeInfo
import app.ui.delivery.DeliveryViewState
import com.google.gson.Gson
import com.raldavo.core.update
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.OrderAddress
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.util.validator.LengthInputValidator
import com.talroren.networking.domain.util.validator.PhoneValidator
import com.talroren.patient.R
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The delivery page: the receiver, the way of delivery (post department, courier, post box, or
 * pickup at the doctor's) and the address; Next creates the order on the server. Written from what
 * DeliveryFragment and app/ui/delivery call.
 *
 * The fields typed on the page are kept in the state as they change but sent to the screen only
 * when something else changes, so the form is never rewritten under the typing.
 */
class DeliveryViewModel(
    private val userPreferences: UserPreferences,
    private val accountUseCase: AccountUseCase,
    private val orderUseCase: OrderUseCase,
    private val networkManager: NetworkManager,
    private val gson: Gson
) : BasePageHolderViewModel<DeliveryViewState>() {

    /**
     * One validator checks both the first and the last name.
     */
    private val nameValidator = LengthInputValidator()
    /**
     * Its country is set in chooseCountry, so phones are checked against the code that was chosen
     * last.
     */
    private val phoneValidator = PhoneValidator()

    init {
        val user = userPreferences.getUserData()
        // The receiver starts as the profile's owner, with the department tab's icon and label.
        // For example, a profile phone "+380501234567" loses "+" and then "380", and the field
        // shows "501234567". A number with another code keeps all its digits.
        viewState.value = DeliveryViewState(
            tabType = DeliveryType.DEPARTMENT,
            firstNameReceiver = user?.firstName.orEmpty(),
            lastNameReceiver = user?.lastName.orEmpty(),
            phoneCode = UA_PHONE_CODE,
            phoneNumber = user?.phone.orEmpty().removePrefix("+").removePrefix(UA_PHONE_CODE),
            crutchType = CrutchType.NONE,
            deliveryTypeIconId = DeliveryTypeInfo.fromDeliveryType(DeliveryType.DEPARTMENT).iconId,
            deliveryTypeInfoId = DeliveryTypeInfo.fromDeliveryType(DeliveryType.DEPARTMENT).labelId
        )
    }

    /** The tab the order goes by. */
    val deliveryType: DeliveryType
        get() = viewState.value?.tabType ?: DeliveryType.DEPARTMENT

    /**
     * Null until chooseCity runs.
     */
    val selectedCity: ItemSelection?
        get() = viewState.value?.city

    /** A tab of delivery by post: department, courier or post box. */
    fun selectTab(type: DeliveryType) = viewState.update { tabType = type }

    /** The way of delivery chosen in the sheet: by post (department tab) or pickup at the doctor's. */
    fun setDeliveryType(type: DeliveryType) {
        // Stored right away when savedState exists. createOrder writes it again with the tab in
        // use once the order succeeds.
        savedState?.putString(Order.Field.DELIVERY_TYPE, type.name)
        // Icon and label follow the chosen type. selectTab changes only the tab and leaves them as
        // they were.
        val info = DeliveryTypeInfo.fromDeliveryType(type)
        viewState.update {
            tabType = type
            deliveryTypeIconId = info.iconId
            deliveryTypeInfoId = info.labelId
        }
    }

    /**
     * For example, choosing city A and then city B with another remoteId empties department,
     * street and post box, while choosing A again keeps them.
     */
    fun chooseCity(item: ItemSelection) = viewState.update {
        // Places of another city no longer apply.
        if (city?.remoteId != item.remoteId) {
            department = null
            street = null
            postBox = null
        }
        city = item
    }

    fun chooseStreet(item: ItemSelection) = viewState.update { street = item }

    /**
     * Department and post box stay stored whatever the tab. createOrder sends only the one that
     * matches the tab.
     */
    fun chooseDepartment(item: ItemSelection) = viewState.update { department = item }

    fun choosePostBox(item: ItemSelection) = viewState.update { postBox = item }

    fun chooseCountry(country: Country) {
        // The phone is checked against the new country from the next createOrder on.
        phoneValidator.country = country
        viewState.update {
            phoneCode = country.phoneCode
            countryFlagUrl = country.flagUrl
            // The error is hidden because the old verdict was made against another country's
            // rules.
            isShowPhoneError = false
        }
    }

    /**
     * The crutches rented on the rent page go as cargo: then the post box tab is not offered and
     * departments are chosen among cargo ones. Sent to the screen only when it changes, since the
     * screen asks again each time it is drawn.
     */
    fun setupCrutchType() {
        // Falls back to NONE when savedState is missing or holds no crutch type.
        val rented = savedState?.getString(Order.Field.CRUTCH_TYPE)?.let { CrutchType.valueOf(it) } ?: CrutchType.NONE
        val state = viewState.value ?: return
        if (state.crutchType == rented) return
        viewState.update {
            crutchType = rented
            isVisibleCargoTitle = rented != CrutchType.NONE
            // For example, cargo crutches while the post box tab is open switch the tab to
            // department. Without cargo the tab stays as it is.
            if (rented != CrutchType.NONE && tabType == DeliveryType.POST_BOX) tabType = DeliveryType.DEPARTMENT
        }
    }

    /** The receiver is the patient unless the names were changed: empty names take the profile's. */
    fun prepareNames() {
        // Without a saved profile there is nothing to fill in.
        val user = userPreferences.getUserData() ?: return
        val state = viewState.value ?: return
        // When both names already hold text, the state is left untouched, so names the user typed
        // are never overwritten.
        if (state.firstNameReceiver.isNotEmpty() && state.lastNameReceiver.isNotEmpty()) return
        viewState.update {
            // Only empty names are filled. A changed last name next to an emptied first name keeps
            // the change.
            if (firstNameReceiver.isEmpty()) firstNameReceiver = user.firstName.orEmpty()
            if (lastNameReceiver.isEmpty()) lastNameReceiver = user.lastName.orEmpty()
        }
    }

    fun clearLastNameError() {
        // Updates only while the error shows, so an ordinary keystroke never redraws the form.
        if (viewState.value?.isShowLastNameError == true) viewState.update { isShowLastNameError = false }
    }

    fun clearFirstNameError() {
        if (viewState.value?.isShowFirstNameError == true) viewState.update { isShowFirstNameError = false }
    }

    fun clearPhoneError() {
        if (viewState.value?.isShowPhoneError == true) viewState.update { isShowPhoneError = false }
    }

    /** What is typed on the page, kept without redrawing it. */
    fun keepTyped(block: DeliveryViewState.() -> Unit) {
        // Changes the current state object in place without setting a new value, so observers are
        // not told. The text goes out with the next update. When there is no state, nothing
        // happens.
        viewState.value?.block()
    }

    /**
     * Checks the receiver (2 to 50 letters each name, a phone valid for its country) and creates the
     * order; terminate moves the sign-up on once the server has it. Pickup at the doctor's needs no
     * receiver: the order goes in the patient's own name.
     */
    fun createOrder(
        lastName: Editable?,
        firstName: Editable?,
        phone: Editable?,
        building: Editable?,
        apartment: Editable?,
        terminate: () -> Unit
    ) {
        // With no state yet, the order is not built.
        val state = viewState.value ?: return
        val selfTake = state.tabType == DeliveryType.TAKE_SELF
        // May be null. Then a pickup order has null receiver names and an empty phone.
        val user = userPreferences.getUserData()
        if (!selfTake) {
            // All three are checked before returning, so every invalid field shows its error at
            // once.
            val lastNameError = !nameValidator.validate(lastName).isValid()
            val firstNameError = !nameValidator.validate(firstName).isValid()
            val phoneError = !phoneValidator.validate(phone).isValid()
            if (lastNameError || firstNameError || phoneError) {
                // Each flag is set from its own check, which also clears the errors of fields that
                // have become valid.
                viewState.update {
                    isShowLastNameError = lastNameError
                    isShowFirstNameError = firstNameError
                    isShowPhoneError = phoneError
                }
                return
            }
        }
        // Comes after validation, so field errors still show while offline.
        if (!networkManager.isConnected()) {
            uiEvents.emit(Feedback.ErrorMessage(R.string.no_connection))
            return
        }
        // Built from the state as it is now. Later changes to the form do not reach this request.
        val order = Order(
            city = state.city?.title.orEmpty(),
            cityId = state.city?.remoteId.orEmpty(),
            lastNameReceiver = if (selfTake) user?.lastName else lastName.toString().trim(),
            firstNameReceiver = if (selfTake) user?.firstName else firstName.toString().trim(),
            department = state.department?.title.takeIf { state.tabType == DeliveryType.DEPARTMENT },
            postBox = state.postBox?.title.takeIf { state.tabType == DeliveryType.POST_BOX },
            address = OrderAddress(state.street?.title.orEmpty(), building?.toString().orEmpty(), apartment?.toString().orEmpty())
                .takeIf { state.tabType == DeliveryType.COURIER },
            type = state.tabType,
            phone = if (selfTake) user?.phone.orEmpty() else "+${state.phoneCode}$phone",
            comment = state.comment,
            rentCrutchType = state.crutchType
        )
        // Loading is sent before the request starts, and Idle after it ends, whatever the result.
        messageEvents.emit(ProgressState.Loading)
        launch {
            AppLogger.debug("Order: ${gson.toJson(order)}")
            // Runs off the main thread. The code after it continues on the view model's own
            // context.
            val result = withContext(Dispatchers.IO) { orderUseCase.create(order) }
            messageEvents.emit(ProgressState.Idle)
            if (result.isSuccess()) {
                // The order and its delivery type are stored only on success, before terminate, so
                // later pages can read them.
                savedState?.putSerializable(Order.Field.OBJECT, order)
                savedState?.putString(Order.Field.DELIVERY_TYPE, state.tabType.name)
                terminate()
            } else {
                // Shows the server's message when there is one. An empty or missing message
                // becomes the generic error.
                val message = (result as? ResultState.ErrorState)?.message.orEmpty()
                uiEvents.emit(if (message.isEmpty()) Feedback.ErrorMessage(R.string.error_something_wrong) else Feedback.ErrorMessage(text = message))
            }
        }
    }

    /** Deletes the patient on the server; the session ends with it and the app starts over. */
    fun deleteAccount() {
        messageEvents.emit(ProgressState.Loading)
        launch {
            val result = withContext(Dispatchers.IO) { accountUseCase.deleteAccount() }
            messageEvents.emit(ProgressState.Idle)
            // Only CompletedState counts as deleted. Any other result shows the generic error and
            // keeps the user here.
            if (result == ResultState.CompletedState) {
                actionEvents.emit(NavigationEvent.Destination(R.id.onBoardingFragment))
            } else {
                uiEvents.emit(Feedback.ErrorMessage(R.string.error_something_wrong))
            }
        }
    }

    companion object {
        /**
         * The default phone code of the form, also stripped from the profile phone in init.
         */
        private const val UA_PHONE_CODE = "380"
    }
}
