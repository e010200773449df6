/*
 * Builds a self-made training program of three stages (no pressure, stable pressure, growing
 * pressure), keeps the week totals shown on screen in step with the user's edits, and uploads the
 * result for the current patient. The init block creates the stages and a set of MutableStateFlows
 * shared between their view structs, then starts a collector that recomputes totals whenever the
 * growing stage's week flow emits. setStableLoad changes stage pressures in place and reposts the
 * same view state. uploadProgram reads that state, zeroes collapsed stages and sends it, then
 * refreshes patient and program data.
 */
package com.talroren.patient.presentation.sign_up.program

import app.base.feedback.Feedback
import app.base.progress.ProgressState
import app.core.base.network.NetworkManager
import app.platform.base.state.asError
import app.platform.base.state.isSuccess
import app.repository.StepRepository
import app.repository.UserPreferences
import app.signup.program.CreateSelfProgramViewState
import app.signup.program.model.StageViewStruct
import app.signup.state.AcquaintanceAction
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import com.raldavo.core.sendEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.AppLogger

/**
 * The view state must already be set (the init block does this) before setStableLoad or
 * uploadProgram can do anything, since both return early when it is null.
 */
class CreateSelfProgramViewModel(
    val prefs: UserPreferences,
    val programUseCase: ProgramUseCase,
    val patientUseCase: PatientUseCase,
    val networkManager: NetworkManager,
    val stepsRepository: StepRepository
) : BasePageHolderViewModel<CreateSelfProgramViewState>(){

    @Volatile
    var targetPressure = 80

    /**
     * When true, uploadProgram stops after the navigation event and shows no success message.
     */
    var signUpFlow : Boolean = true
    init {
        val initStage = Stage(type = StageType.NO_PRESSURE)
        val stableStage = Stage(type = StageType.STABLE_PRESSURE, startPressure = 20, endPressure = 20)
        val stageIncrement = Stage(type = StageType.INCREMENT_PRESSURE, startPressure = 20, endPressure = 80)
        // Each count flow below only copies this starting value; they are separate flows and later
        // emissions are not linked.
        val noLoadInitWeeks = initStage.weekCount + 1
        val stepWeekCountFlow = MutableStateFlow(noLoadInitWeeks)
        val stableGroupWeekCountFlow = MutableStateFlow(stepWeekCountFlow.value)
        val incrementPressureValue = MutableStateFlow(stableGroupWeekCountFlow.value)
        val stableGroupWeekNumberFlow = MutableStateFlow(0)
        val incrementGroupWeekNumberFlow = MutableStateFlow(stableGroupWeekNumberFlow.value)
        val growingGroupWeekNumberFlow = MutableStateFlow(incrementGroupWeekNumberFlow.value)
        val totalWeekCount = MutableStateFlow(6)
        val currentTotalStableWithIncrement = MutableStateFlow(4)
        // Each later stage gets the previous stage's count and position flows as its previous
        // values, which chains the three stages in order; all three share the two total flows.
        val noLoadStage =  StageViewStruct(
            titleResId = R.string.label_stage_not_load,
            stage = initStage,
            currentValue = stepWeekCountFlow,
            previousSumValue = null,
            currentOrderPosition = stableGroupWeekNumberFlow,
            previousOrderPosition = null,
            currentTotalWeekCount = totalWeekCount,
            currentTotalStableWithIncrement = currentTotalStableWithIncrement
        )

        val stageViewStablePressure = StageViewStruct(
            titleResId = R.string.label_stage_stable,
            stage = stableStage,
            currentValue = stableGroupWeekCountFlow,
            previousSumValue = stepWeekCountFlow,
            currentOrderPosition = incrementGroupWeekNumberFlow,
            previousOrderPosition = stableGroupWeekNumberFlow,
            currentTotalWeekCount = totalWeekCount,
            currentTotalStableWithIncrement = currentTotalStableWithIncrement
        )

        val stageViewIncrementPressure = StageViewStruct(
            titleResId = R.string.label_stage_growing,
            stage = stageIncrement,
            currentValue = incrementPressureValue,
            previousSumValue = stableGroupWeekCountFlow,
            currentOrderPosition = growingGroupWeekNumberFlow,
            previousOrderPosition = incrementGroupWeekNumberFlow,
            currentTotalWeekCount = totalWeekCount,
            currentTotalStableWithIncrement = currentTotalStableWithIncrement
        )

        viewState.value = CreateSelfProgramViewState(
            stages = mutableListOf(
                noLoadStage,
                stageViewStablePressure,
                stageViewIncrementPressure
            )
        )

        // Only emissions of the growing stage's count flow trigger this, so edits that touch only
        // other flows leave the totals unchanged.
        launch(Dispatchers.Default) {
            incrementPressureValue.collectLatest { stepWeekCounter ->
                currentCoroutineContext().ensureActive()
                val viewState = viewState.value
                viewState ?: return@collectLatest
                // Counts below 2 give zero, e.g. 1 gives 0 total weeks while 5 gives 5.
                viewState.totalWeeks = if (stepWeekCounter >= 2) stepWeekCounter else 0
                // Collapsed stages add nothing: with stable expanded at 3 weeks and growing
                // collapsed, 3 is emitted.
                val stCount = if (stageViewStablePressure.isExpandedStage) stageViewStablePressure.stage.weekCount else 0
                val gtCount = if (stageViewIncrementPressure.isExpandedStage) stageViewIncrementPressure.stage.weekCount else 0
                currentTotalStableWithIncrement.emit(stCount+ gtCount)
                totalWeekCount.emit(viewState.totalWeeks)
                // Follows the growing stage's end pressure, which setStableLoad never changes, so
                // it stays 80 unless the stage is changed elsewhere.
                targetPressure = stageIncrement.endPressure
                // The same state object is posted back (this runs off the main thread) so observers
                // see the fields changed in place.
                this@CreateSelfProgramViewModel.viewState.postValue(viewState)
            }
        }
    }

    /**
     * For load 30, the stable stage becomes 30 to 30 and the growing stage 30 to 80; its end
     * pressure is left as it is.
     */
    fun setStableLoad(load: Int){
        launch(Dispatchers.Default) {
            val viewState = viewState.value
            viewState ?: return@launch
            viewState.stages.forEach {
                it.stage.apply {
                    // Stages whose start pressure is 0 are skipped, so a call with load 0 sets
                    // those start pressures to 0 and later calls no longer change those stages.
                    if(startPressure != 0){
                        when(type){
                            StageType.STABLE_PRESSURE -> {
                                startPressure = load
                                endPressure = load
                            }
                            else -> startPressure = load
                        }

                    }
                }
            }
            this@CreateSelfProgramViewModel.viewState.postValue(viewState)
        }
    }

    /**
     * messageEvents goes back to Idle on every exit path, so the progress indicator is always
     * cleared.
     */
    fun uploadProgram() {
        launch {
            messageEvents.value = ProgressState.Loading
            val viewState = viewState.value
            if (viewState == null) {
                messageEvents.value = ProgressState.Idle
                sendEntry(
                    message = R.string.error_something_wrong,
                    uiEvents = uiEvents
                ); return@launch
            }
            val userData = prefs.getUserData()
            if (userData == null) {
                messageEvents.value = ProgressState.Idle
                sendEntry(
                    message = R.string.error_something_wrong,
                    uiEvents = uiEvents
                ); return@launch
            }


            val finalList = arrayListOf<Stage>()

            // Mutates the shared Stage objects, so a collapsed stage's week count stays 0 on
            // screen after the upload too; stage order in the list is kept.
            viewState.stages.forEach { stageViewStruct ->
                stageViewStruct.stage.apply {
                    if (!stageViewStruct.isExpandedStage) {
                        weekCount = 0
                    }
                    finalList.add(this)
                }
            }

            val programDataResult = programUseCase.uploadProgramByPatientId(
                patientId = userData.id,
                stages = finalList,
                trainingStatus = userData.typeTreatment
            )
            // On failure nothing below runs: no program switch, no refresh, no step clearing.
            if (!programDataResult.isSuccess()
            ) {
                uiEvents.value = Feedback.ErrorMessage(
                    text = programDataResult.asError().message
                )
                messageEvents.value = ProgressState.Idle
                return@launch
            }
            // These follow-up calls run in order and only after a successful upload.
            programUseCase.switchCurrentProgram()
            //update patient model
            patientUseCase.fetchUserWithPatientInfo(userId = prefs.getUserId())
            programUseCase.fetchProgram(
                forceRefresh = true
            )
            prefs.setShowCompletedProgram(false)
            // Clears stored steps so that step data from before the upload does not carry over to
            // the new program.
            stepsRepository.clearSteps()

            // Sent before the sign-up check, so both flows get the navigation event.
            events.value = AcquaintanceAction.AcquaintanceActionSecondary
            if (signUpFlow) {
                AppLogger.d("Right now is sign up flow, for create program")
                messageEvents.value = ProgressState.Idle
                return@launch
            }

            // Outside sign-up the program is fetched a second time before the success message is
            // shown.
            programUseCase.fetchProgram(forceRefresh = true)
            uiEvents.value = Feedback.SuccessMessage(
                R.string.title_success_program_creation
            )
            messageEvents.value = ProgressState.Idle
        }
    }
}
