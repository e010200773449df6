/*
 * Keeps the sign-up pager's shared view state and turns page callbacks into navigation events.
 * Creating it puts an empty state in place and starts a background fetch of the user with patient
 * info. Pages change the state by handing small update objects such as VisibleBackButtonUpdate to
 * viewState.update. They also share one Bundle from saveState, which checkoutDirections reads
 * back. Each ItemSelectionView callback opens a choose-list screen or the stage config sheet by
 * setting actionEvents.value.
 */
package com.talroren.patient.presentation.sign_up

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.repository.UserPreferences
import app.signup.SignUpHolderFragmentDirections
import app.signup.SignUpHolderViewState
import app.signup.program.model.StageViewStruct
import app.signup.state.AcquaintanceEvent
import app.signup.state.ItemSelectionView
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.sendEntry
import com.raldavo.core.toEvent
import com.talroren.networking.domain.model.User
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignUpHolderViewModel(
    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase
) : CoreViewModel<SignUpHolderViewState>(), ItemSelectionView {

    /**
     * One Bundle lives as long as this view model. saveState hands out this same instance, so
     * whatever pages put in it is what checkoutDirections reads.
     */
    private val savedState = Bundle()

    init {
        // The state is set before the fetch starts, so observers get a value at once.
        viewState.value = SignUpHolderViewState()
        // The fetch result is not used here; userProfile and isProgramPaid read prefs instead.
        viewModelScope.launch(Dispatchers.IO) {
            patientUseCase.fetchUserWithPatientInfo(prefs.getUserId())
        }
    }

    /** The signed-in user as last stored; its current program decides the pager's pages. */
    val userProfile: User?
        get() = prefs.getUserData()

    /** Set once the payment page's payment succeeded; the order pages are left out then. */
    val isProgramPaid: Boolean
        get() = prefs.isProgramPaymentCompleted()

    /**
     * Forced first tab or names not yet given: the first page; a completed patient: the last page (the
     * payment, while the order pages are there); a program already chosen: the first page; else the program page.
     */
    fun getStartPage(forceFirstTab: Boolean, lastPage: Int): Int {
        val user = userProfile
        // A null user makes both checks false, so it lands on page 0.
        val isNamesFilled = !user?.firstName.isNullOrBlank() && !user?.lastName.isNullOrBlank()
        return when {
            forceFirstTab || !isNamesFilled -> 0
            // Names are checked first, so a completed user with a blank last name still gets page
            // 0. With names filled and lastPage 5, a completed user gets 5.
            user?.isCompletedUser() == true -> lastPage
            user?.currentProgram != null -> 0
            else -> 1
        }
    }

    /** Checkout for the order the pages keep in the bundle (delivery type and rented crutches with it); null without one. */
    fun checkoutDirections(): NavDirections? {
        // The as? cast makes a missing key or a value of another type return null, not throw.
        val order = savedState.getSerializable(Order.Field.OBJECT) as? Order ?: return null
        // Strings saved under the delivery and crutch keys override the order's own values.
        // valueOf throws IllegalArgumentException for a name its enum doesn't have.
        return SignUpHolderFragmentDirections.actionSignUpHolderFragmentToCheckoutFragment(
            order,
            savedState.getString(Order.Field.DELIVERY_TYPE)?.let { DeliveryType.valueOf(it) } ?: order.type,
            savedState.getString(Order.Field.CRUTCH_TYPE)?.let { CrutchType.valueOf(it) } ?: order.rentCrutchType
        )
    }

    /**
     * Each of these four wraps one field write in an update object that is applied to the current
     * state.
     */
    fun visibleRentPrice(show: Boolean) = viewState.update(VisibleRentPriceUpdate(show))

    fun visibleBackButton(show: Boolean) = viewState.update(VisibleBackButtonUpdate(show))

    fun visibleWeeksLength(show: Boolean) = viewState.update(VisibleWeeksLengthUpdate(show))

    fun enabledNextButton(state: AcquaintanceEvent) = viewState.update(EnabledNextButtonUpdate(state))

    /**
     * Unlike the callbacks below, this goes through emit rather than assigning actionEvents.value.
     */
    fun postActionEvent(directions: NavDirections) = actionEvents.emit(directions.toEvent())

    /**
     * Only the week count is stored; no scrolling happens here.
     */
    override fun scrollToItem(totalWeeks: Int) {
        viewState.update { totalWeeksCount = totalWeeks }
    }

    override fun bindSelection(viewItem: StageViewStruct, position: Int) {
        // Only an INCREMENT_PRESSURE stage marked as the current week counts.
        val isCurrentWeek = (viewItem.stage.type == StageType.INCREMENT_PRESSURE && viewItem.isCurrentWeek)
        // An INCREMENT_PRESSURE stage that is not current with startPressure 30 gives 40. Any
        // other stage gives 10.
        val nextIncrementPressure =
            if (viewItem.stage.type == StageType.INCREMENT_PRESSURE && !isCurrentWeek) {
                viewItem.stage.startPressure + 10
            } else {
                10
            }
        // A STABLE_PRESSURE stage always has 10 from above, so tapping position 10 on it shows the
        // message instead of the sheet.
        if (nextIncrementPressure == position && viewItem.stage.type == StageType.STABLE_PRESSURE) {
            sendEntry(R.string.message_change_increment_value, uiEvents = uiEvents)
        } else {
            // The sheet gets the computed increment, the stage's type and pressure range, the
            // tapped position and the current-week flag.
            actionEvents.value = (
                SignUpHolderFragmentDirections.actionSignUpHolderFragmentToStageConfigBottomSheet(
                    nextIncrementPressure, viewItem.stage.type,
                    viewItem.stage.startPressure, viewItem.stage.endPressure, position, isCurrentWeek
                ).toEvent()
            )
        }
    }

    /**
     * Opens the choose list for cities; nothing is closed here.
     */
    override fun dismiss() {
        actionEvents.value = SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.CITY).toEvent()
    }

    /**
     * Opens the choose list for countries.
     */
    override fun showKeyboard() {
        actionEvents.value = SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.COUNTRY).toEvent()
    }

    override fun onItemSelected(item: ItemSelection?) {
        // Opens the post-box list, passing along the selected item, which may be null.
        actionEvents.value = SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.POST_BOX, item).toEvent()
    }

    /**
     * The caller gets the shared instance itself, not a copy.
     */
    override fun saveState(): Bundle = savedState

    override fun onItemDeselected(item: ItemSelection?) {
        // Opens the street list with the item.
        actionEvents.value = SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.STREET, item).toEvent()
    }

    override fun setItemChecked(item: ItemSelection?, isChecked: Boolean) {
        // Checked opens DEPARTMENT_CARGO, unchecked opens DEPARTMENT; both pass the item.
        val dataType = if (isChecked) ChooseDataType.DEPARTMENT_CARGO else ChooseDataType.DEPARTMENT
        actionEvents.value = SignUpHolderFragmentDirections.actionToChooseListFragment(dataType, item).toEvent()
    }
}
