/*
 * Backs the create-program holder screen by keeping one CreateProgramHolderViewState that callers
 * change through small setters, and turns a stage selection into navigation to the stage config
 * bottom sheet. Every setter goes through updateState, so all edits land on the same viewState.
 * Five ItemSelectionView callbacks are empty here.
 */
package com.talroren.patient.presentation.create_program

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.feedback.NavigationEvent
import app.program.create.listeners.CreateProgramHolderFragmentDirections
import app.program.create.listeners.CreateProgramHolderViewState
import app.repository.UserPreferences
import app.signup.program.model.StageViewStruct
import app.signup.state.AcquaintanceEvent
import app.signup.state.ItemSelectionView
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.raldavo.core.sendEntry
import com.raldavo.core.update

class CreateProgramHolderViewModel (
    val prefs: UserPreferences,
    val patientUseCase: PatientUseCase,
    ): CoreViewModel<CreateProgramHolderViewState>(), ItemSelectionView {

    private val savedState = Bundle()

    /**
     * The initial state is set before any setter can run; the patient fetch then starts once, at
     * construction, on the IO dispatcher.
     */
    init {
        viewState.value = CreateProgramHolderViewState()

        viewModelScope.launch(Dispatchers.IO) {
            patientUseCase.fetchUserWithPatientInfo(prefs.getUserId())
        }
    }

    override fun onItemSelected(selection: ItemSelection?) {}
    override fun onItemDeselected(selection: ItemSelection?) {}

    /**
     * Picks the upper pressure bound for the dialog: an INCREMENT_PRESSURE stage outside the
     * current week gets startPressure + 10 (start 20 gives 30), and every other case gets 10. A
     * STABLE_PRESSURE pick at position 10 shows a message and does not navigate.
     */
    override fun bindSelection(stage: StageViewStruct, position: Int) {
        val isCurrentWeek = if(stage.stage.type == StageType.INCREMENT_PRESSURE)
            (stage.isCurrentWeek)
            else false
        val maxPressure =
            if(stage.stage.type == StageType.INCREMENT_PRESSURE && !isCurrentWeek)
                (stage.stage.startPressure + 10)
        else 10

        if (maxPressure == position && stage.stage.type == StageType.STABLE_PRESSURE) {
            uiEvents.sendEntry(R.string.message_change_increment_value)
            return
        }

        val action= CreateProgramHolderFragmentDirections
            .actionCreateProgramHolderFragmentToStageConfigBottomSheet(
                maxPressure,
                stage.stage.type,
                stage.stage.startPressure,
                stage.stage.endPressure,
                position,
                isCurrentWeek)

        actionEvents.value = NavigationEvent.XDir(action)
    }



    override fun setItemChecked(selection: ItemSelection?, checked: Boolean) {

    }

    /**
     * Only records maxIndex as totalWeeksCount in the state; no scrolling happens here.
     */
    override fun scrollToItem(maxIndex: Int) {
        updateState {
            totalWeeksCount = maxIndex
        }
    }

    override fun showKeyboard() {}
    override fun dismiss() {}

    /**
     * Returns the same Bundle instance, created with this view model, on every call.
     */
    override fun saveState(): Bundle = savedState

    fun enabledNextButton(nextButtonState: AcquaintanceEvent) {
        updateState {
            this.nextButtonState = nextButtonState
        }
    }

    fun updateCost(cost: String) {
        updateState {
            totalCost = cost
        }
    }

    fun visibleWeeksLength(isVisible: Boolean) {
        updateState {
            isVisibleWeeksLength = isVisible
        }
    }

    private fun updateState(block: CreateProgramHolderViewState.() -> Unit) = viewState.update(block)
}
