package com.talroren.patient.presentation.sign_up

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.common.ui.message.sendEntry
import app.navigation.base.command.NavigationCommand
import app.repository.UserPreferences
import app.signup.SignUpHolderFragmentDirections
import app.signup.SignUpHolderViewState
import app.signup.program.model.StageViewStruct
import app.signup.state.ItemSelectionView
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import com.raldavo.core.toNavigationCommand
import com.raldavo.core.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements ItemSelectionView, so each of that interface's callbacks below opens a choose-list
 * screen with its own ChooseDataType.
 */
class SignUpHolderViewModel(
    private val prefs: UserPreferences,
    private val patientUseCase: PatientUseCase
) : CoreViewModel<SignUpHolderViewState>(), ItemSelectionView {

    /**
     * The same empty Bundle is returned by every saveState call, and nothing in this class writes
     * to it.
     */
    private val savedState = Bundle()

    /**
     * The view state is set before the fetch starts, so observers have a state to read while the
     * user info is still loading.
     */
    init {
        viewState.value = SignUpHolderViewState()
        // The fetch runs on the IO dispatcher and its result is not read here.
        viewModelScope.launch(Dispatchers.IO) {
            patientUseCase.fetchUserWithPatientInfo(prefs.getUserId())
        }
    }

    override fun updateProgramWeeks(totalWeeks: Int) {
        viewState.update { totalWeeksCount = totalWeeks }
    }

    override fun bindSelection(viewItem: StageViewStruct, position: Int) {
        // Counts as the current week only for INCREMENT_PRESSURE stages.
        val isCurrentWeek = (viewItem.stage.type == StageType.INCREMENT_PRESSURE && viewItem.isCurrentWeek())
        // For an INCREMENT_PRESSURE stage that is not the current week, startPressure 20 gives 30.
        // Every other case gives 10.
        val nextIncrementPressure =
            if (viewItem.stage.type == StageType.INCREMENT_PRESSURE && !isCurrentWeek) {
                viewItem.stage.startPressure + 10
            } else {
                10
            }
        // For STABLE_PRESSURE the value above is always 10, so the message appears only when
        // position is 10. Any other case opens the stage config sheet.
        if (nextIncrementPressure == position && viewItem.stage.type == StageType.STABLE_PRESSURE) {
            sendEntry(R.string.message_change_increment_value, uiEvents = uiEvents)
        } else {
            actionEvents.value = NavigationCommand.To(
                SignUpHolderFragmentDirections.actionSignUpHolderFragmentToStageConfigBottomSheet(
                    nextIncrementPressure, viewItem.stage.type,
                    viewItem.stage.startPressure, viewItem.stage.endPressure, position, isCurrentWeek
                )
            )
        }
    }

    override fun dismiss() {
        // Opens the choose list for CITY, which has nothing to do with this method's name.
        actionEvents.value = toNavigationCommand(SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.CITY))
    }

    override fun showKeyboard() {
        // Opens the choose list for COUNTRY, which has nothing to do with this method's name.
        actionEvents.value = toNavigationCommand(SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.COUNTRY))
    }

    override fun onItemSelected(item: ItemSelection?) {
        actionEvents.value = toNavigationCommand(SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.POST_BOX, item))
    }

    override fun saveState(): Bundle = savedState

    override fun onItemDeselected(item: ItemSelection?) {
        actionEvents.value = toNavigationCommand(SignUpHolderFragmentDirections.actionToChooseListFragment(ChooseDataType.STREET, item))
    }

    override fun setItemChecked(item: ItemSelection?, isChecked: Boolean) {
        // The checked flag picks the list type: DEPARTMENT_CARGO when checked, DEPARTMENT when
        // not.
        val dataType = if (isChecked) ChooseDataType.DEPARTMENT_CARGO else ChooseDataType.DEPARTMENT
        actionEvents.value = toNavigationCommand(SignUpHolderFragmentDirections.actionToChooseListFragment(dataType, item))
    }
}
