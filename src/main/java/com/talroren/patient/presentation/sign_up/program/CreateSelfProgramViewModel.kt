package com.talroren.patient.presentation.sign_up.program

import app.base.feedback.Feedback2
import app.core.base.network.NetworkManager
import app.core.base.progress.ProgressState
import app.repository.StepRepository
import app.repository.UserPreferences
import app.signup.program.CreateSelfProgramViewState
import app.signup.program.model.StageViewStruct
import app.signup.state.AcquaintanceAction
import app.util.helpers.messages.sendEntry
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.presentation.sign_up.BasePageHolderViewModel
import com.raldavo.core.asErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tools.logging.AppLogger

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
     * Always true here, so every upload ends at the sign-up branch.
     */
    private var signUpFlow : Boolean = true
    init {
        val initStage = Stage(type = StageType.NO_PRESSURE)
        val stableStage = Stage(type = StageType.STABLE_PRESSURE, startPressure = 20, endPressure = 20)
        val stageIncrement = Stage(type = StageType.INCREMENT_PRESSURE, startPressure = 20, endPressure = 80)
        // The no-load stage starts one week past its own weekCount.
        val noLoadInitWeeks = initStage.weekCount + 1
        val stepWeekCountFlow = MutableStateFlow(noLoadInitWeeks)
        // Each StageViewStruct takes the previous stage's week-count flow as its step-number flow.
        // This chains the three stages so later ones follow earlier ones. All three seed from the
        // no-load week count plus one.
        val stableGroupWeekCountFlow = MutableStateFlow(stepWeekCountFlow.value)
        val incrementPressureValue = MutableStateFlow(stableGroupWeekCountFlow.value)
        val stableGroupWeekNumberFlow = MutableStateFlow(null as Int?)
        val incrementGroupWeekNumberFlow = MutableStateFlow(stableGroupWeekNumberFlow.value)
        val growingGroupWeekNumberFlow = MutableStateFlow(incrementGroupWeekNumberFlow.value)
        val totalWeekCount = MutableStateFlow(6)
        val currentTotalStableWithIncrement = MutableStateFlow(4)
        val noLoadStage =  StageViewStruct(
            titleStage = R.string.label_stage_not_load,
            stage = initStage,
            _stepWeekCountFlow = stepWeekCountFlow,
            _stepWeekNumberFlow = null,
            _stableWeekNumberFlow = stableGroupWeekNumberFlow,
            _incrementWeekNumberFlow = null,
            _totalWeekCountFlow = totalWeekCount,
            _currentTotalIncrementFlow = currentTotalStableWithIncrement
        )

        val stageViewStablePressure = StageViewStruct(
            titleStage = R.string.label_stage_stable,
            stage = stableStage,
            _stepWeekCountFlow = stableGroupWeekCountFlow,
            _stepWeekNumberFlow = stepWeekCountFlow,
            _stableWeekNumberFlow = incrementGroupWeekNumberFlow,
            _incrementWeekNumberFlow = stableGroupWeekNumberFlow,
            _totalWeekCountFlow = totalWeekCount,
            _currentTotalIncrementFlow = currentTotalStableWithIncrement
        )

        val stageViewIncrementPressure = StageViewStruct(
            titleStage = R.string.label_stage_growing,
            stage = stageIncrement,
            _stepWeekCountFlow = incrementPressureValue,
            _stepWeekNumberFlow = stableGroupWeekCountFlow,
            _stableWeekNumberFlow = growingGroupWeekNumberFlow,
            _incrementWeekNumberFlow = incrementGroupWeekNumberFlow,
            _totalWeekCountFlow = totalWeekCount,
            _currentTotalIncrementFlow = currentTotalStableWithIncrement
        )

        viewState.value = CreateSelfProgramViewState(
            stages = listOf(
                noLoadStage,
                stageViewStablePressure,
                stageViewIncrementPressure
            )
        )

        // collectLatest cancels the previous block when a new week count arrives, so only the
        // latest value updates the totals. ensureActive stops work that was already cancelled
        // before it touches state.
        launch(Dispatchers.Default) {
            incrementPressureValue.collectLatest { stepWeekCounter ->
                currentCoroutineContext().ensureActive()
                val viewState = viewState.value
                viewState ?: return@collectLatest
                // Fewer than 2 weeks is treated as no program length, so the total shown is 0. For
                // example, 1 gives 0 and 5 gives 5.
                viewState.totalWeeks = if (stepWeekCounter >= 2) stepWeekCounter else 0
                // Only expanded stages count toward the combined total. A stable stage of 2 weeks
                // plus a collapsed growing stage emits 2.
                val stCount = if (stageViewStablePressure.isExpandedStage) stageViewStablePressure.stage.weekCount else 0
                val gtCount = if (stageViewIncrementPressure.isExpandedStage) stageViewIncrementPressure.stage.weekCount else 0
                currentTotalStableWithIncrement.emit(stCount+ gtCount)
                totalWeekCount.emit(viewState.totalWeeks)
                // The target follows the growing stage's end pressure, which setStableLoad never
                // changes.
                targetPressure = stageIncrement.endPressure
                // The same state object is written back so the StateFlow holder is reassigned
                // after its fields were changed in place.
                this@CreateSelfProgramViewModel.viewState.value = viewState
            }
        }
    }

    fun setStableLoad(load: Int){
        launch(Dispatchers.Default) {
            val viewState = viewState.value
            viewState ?: return@launch
            viewState.stages.forEach {
                it.stage.apply {
                    // Stages with a start pressure of 0, such as the no-load stage, are left
                    // untouched. The stable stage gets both ends set to the load. Other stages get
                    // only their start moved, so the growing stage keeps its end pressure.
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
            this@CreateSelfProgramViewModel.viewState.value = viewState
        }
    }

    fun uploadProgram() {
        launch {
            messageEvents.value = ProgressState.Loading
            val viewState = viewState.value
            // Each early exit resets progress to Idle before reporting an error, so the loader
            // does not stay on screen.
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

            viewState.stages.forEach { stageViewStruct ->
                stageViewStruct.stage.apply {
                    // Collapsed stages are still sent, but with zero weeks, so the uploaded list
                    // always keeps all three stages in order. This changes the stage objects in
                    // place, so the view state shows zero weeks afterwards.
                    if (!stageViewStruct.isExpandedStage) {
                        weekCount = 0
                    }
                    finalList.add(this)
                }
            }

            val programDataResult = programUseCase.uploadProgramByPatientId(
                patientId = userData.id,
                stages = finalList,
                treatmentType = userData.typeTreatment
            )
            // On failure the server's message is shown and none of the follow-up refreshes run.
            if (!programDataResult.isSuccess()
            ) {
                uiEvents.value = Feedback2.ErrorMessage(
                    message = programDataResult.asErrorMessage().message
                )
                messageEvents.value = ProgressState.Idle
                return@launch
            }
            // The refreshes run in order after a successful upload: switch to the new program,
            // reload the patient and program, clear completed-program display, and drop the cached
            // steps.
            programUseCase.switchCurrentProgram()
            //update patient model
            patientUseCase.fetchUserWithPatientInfo(patientId = prefs.getUserId())
            programUseCase.fetchProgram(
                byPatientId = true
            )
            prefs.setShowCompletedProgram(false)
            stepsRepository.clearSteps()

            // The secondary action is sent in both flows. In the sign-up flow it is the only
            // outcome, with no program list reload or success message.
            events.value = AcquaintanceAction.AcquaintanceActionSecondary
            if (signUpFlow) {
                AppLogger.d("Right now is sign up flow, for create program")
                messageEvents.value = ProgressState.Idle
                return@launch
            }

            programUseCase.loadPrograms()
            uiEvents.value = Feedback2.SuccessMessage(
                R.string.title_success_program_creation
            )
            messageEvents.value = ProgressState.Idle
        }
    }
}
