/*
 * Builds the home screen's state from the current program, the stored smart device and the
 * recorded steps, and keeps it in step with events from the device SDK. Results go into two
 * LiveData holders: viewState, a GeneralViewState with the title, load text, batteries and chart
 * steps, and innerLiveData, a StatsViewState with connection flags and step counts. On creation it
 * loads the screen once, listens for program-update events and starts the SDK and step
 * subscriptions. prepareStateWithProgram rebuilds both states from scratch, and every
 * connection-state emission calls it again. subscribeOnDeviceInfo cancels each job it owns before
 * relaunching it, so calling it again replaces the collectors instead of adding more.
 */
package com.talroren.patient.presentation.home.general

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.state.PairState
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.talroren.networking.domain.model.orDefault
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.domain.notification.job.FinishProgramJobWorker
import com.raldavo.core.update
import app.base.event.Emitter
import app.base.feedback.Feedback
import app.logging.AppLogger
import app.base.progress.ProgressState
import com.raldavo.core.orZero
import com.raldavo.core.setColor
import com.raldavo.core.toEvent
import com.raldavo.libeventpipe.EventBus
import shared.patient.app.domain.notification.push.PushJobManager
import app.chart.steps.model.StepViewItem
import app.home.HomeHolderFragmentDirections
import app.home.general.GeneralViewState
import app.home.general.StatsViewState
import app.events.OnUpdateProgramEvent
import app.steps.StepStatisticsCalculator
import app.steps.converter.WeightFormatter
import app.repository.StepRepository
import app.repository.UserPreferences
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// screen model with steps data and device events
class GeneralViewModel(
    private val app: Application,
    val prefs: UserPreferences,
    private val pushJobManager: PushJobManager,
    private val programUseCase: ProgramUseCase,
    private val stepsRepository: StepRepository,
    private val calculationManager: StepStatisticsCalculator,
) : HolderViewModel<StatsViewState, GeneralViewState>(app) {

    /**
     * The job fields each hold one running collector or loader, so a later subscribeOnDeviceInfo
     * call can cancel it before starting a new one. stepsObserveJob is a nested job started from
     * stepsLoadJob.
     */
    private var stepsObserveJob: Job? = null
    private var stepsLoadJob: Job? = null
    private var batteryJob: Job? = null

    private var pairStateJob: Job? = null
    private var connectionStateJob: Job? = null

    /**
     * Most recently loaded program. It is set by prepareStateWithProgram, and the update event
     * compares against it to decide whether anything changed.
     */
    var program: Program? = null

    /** Clicks of the clear-device button. */
    @JvmField
    val actionClickEvent = Emitter<Any?>()

    private var reconnectTimer: Timer? = null

    init {
        // The initial load starts here, before the event subscription and the SDK collectors are
        // set up.
        prepareStateWithProgram()

        // handle program updates event
        EventBus.subscribe<OnUpdateProgramEvent> {
            // Programs are compared with equals, so an event carrying an equal program skips the
            // reload but still reschedules the finish push below.
            AppLogger.debug("Program was updated [${if (program != it.program) "UPDATED" else "NOT_UPDATED"}]")

            // if there really are changes
            if (program != it.program) {
                // A changed program rebuilds the screen, restarts every SDK and step collector,
                // and stores the new program through the use case.
                prepareStateWithProgram()
                subscribeOnDeviceInfo()

                launch { programUseCase.loadAndWriteProgram(it.program) }
            }

            // schedule worker to show local push about finish program when program is end
            AppLogger.debug("Local push: try to setup push if need")
            // Any earlier finish worker is cancelled first. A program with no end date, or one
            // that has already ended, therefore leaves no stale push behind.
            pushJobManager.workManager.cancelUniqueWork("FinishProgramJobWorker")

            val finishDate = it.program.programEndDate
            if (finishDate != null) {
                // Delay until the program ends, in milliseconds. For example, an end date two
                // hours ahead gives 7,200,000 ms, which is logged as 7200 seconds; a negative
                // value means the end has passed.
                val time = finishDate.time - Date().time
                if (time >= 0) {
                    AppLogger.debug("Local push: start after ${TimeUnit.MILLISECONDS.toSeconds(time)} seconds")
                    val builder = OneTimeWorkRequest.Builder(FinishProgramJobWorker::class.java)
                        .setInitialDelay(time, TimeUnit.MILLISECONDS)
                        .build()
                    // With REPLACE, only one finish worker exists under this unique name.
                    pushJobManager.workManager.enqueueUniqueWork(
                        "FinishProgramJobWorker",
                        ExistingWorkPolicy.REPLACE,
                        builder
                    )
                } else {
                    // A past end date only logs a warning. Nothing is enqueued, and the cancel
                    // above has already removed any older worker.
                    AppLogger.warn("Local push: Not correct schedule for start worker program finish (${TimeUnit.MILLISECONDS.toSeconds(time)} seconds)")
                }
            }
        }

        subscribeOnDeviceInfo()

        // load remote steps of the user
        viewModelScope.launch(Dispatchers.IO) {
            // A user id of zero or below means there is no user to fetch for, so the fetch is
            // skipped.
            if (prefs.getUserId() <= 0) return@launch

            // The pending steps are fetched here and only their count is logged.
            val pending = stepsRepository.getPendingSteps(prefs.getUserId())
            AppLogger.debug("Fetched steps from backend, count: ${pending.size}")
        }
    }

    /** Connects the stored device, turning Bluetooth on first when it is off. */
    fun connectToDevice() {
        // Runs on the IO dispatcher, because the routine may wait for Bluetooth to turn on before
        // it connects.
        launch(Dispatchers.IO) { connectToDeviceRoutine(this@GeneralViewModel) }
    }

    // collect info for screen
    fun prepareStateWithProgram() {
        AppLogger.info("Setup screen with program")
        launch(Dispatchers.IO) {
            // The loading state is shown while the program and steps are read. Idle is posted at
            // the end of this coroutine.
            this@GeneralViewModel.messageEvents.postValue(ProgressState.Loading)

            // fetch the program, or set up a demo program when there is none
            val actualProgram = this@GeneralViewModel.programUseCase.fetchProgram()
                ?: run {
                    AppLogger.warn("Program from api is null, from cache is null, setup demo")
                    // A demo program is built with -1 and the stored user id when neither the API
                    // nor the cache returns a program.
                    this@GeneralViewModel.programUseCase.createDemoProgram(-1, this@GeneralViewModel.prefs.getUserId())
                }
            this@GeneralViewModel.program = actualProgram

            // we always check that we have a program and continue to work
            val program = this@GeneralViewModel.program ?: return@launch

            // determine the status of the program,
            // and maybe we need to complete it
            val programStatus = program.status
            // The nozzle status is only logged. The feedback is read into tips here.
            val nozzleRetention = program.nozzleReturnStatus
            val tips = program.feedback
            // A finished program navigates to the finish screen only while the completed screen
            // has not yet been shown, as tracked by the preference flag.
            if (programStatus == Program.Status.FINISHED && !this@GeneralViewModel.prefs.isShowCompletedProgram()) {
                actionEvents.emit(
                    HomeHolderFragmentDirections.actionHomeHolderFragmentToProgramFinishFragment().toEvent()
                )
            } else {
                AppLogger.info("Program is not a finish, current status: $programStatus | $nozzleRetention")
                // The flag is cleared only for a known, unfinished status, so a later finish shows
                // the screen again. A null status leaves the flag as it is.
                if (programStatus != null && programStatus != Program.Status.FINISHED) {
                    this@GeneralViewModel.prefs.setShowCompletedProgram(false)
                }
            }

            // calculate the correct current program day for display
            val days = program.days.orEmpty().size
            // The zero-based index is shifted for display: an index of 2 in a 20-day program shows
            // as day 3 of 20.
            val rehDay = this@GeneralViewModel.programUseCase.calculateDayIndex(program) + 1
            // The backend day may be null, and everything below treats null as having no current
            // day.
            val backendDay = this@GeneralViewModel.programUseCase.findDayForProgram(program)

            AppLogger.debug("Current reh day: _back_${program.currentDay}__local_$rehDay / $days")

            // collect device info
            val device = this@GeneralViewModel.prefs.getUserSmartDevice()
            // These read the SDK's current pair and connection values once, without subscribing to
            // them.
            val pairState = CBMDeviceSDK.getInstance().onPairState().value
            val devState = CBMDeviceSDK.getInstance().onDeviceConnectionState().value

            AppLogger.debug("DeviceSDK pair state: $pairState | $devState")

            // collect configuration data
            val recommendLoadMin = backendDay?.recommendedLoadPercent?.minus(backendDay.recommendedLoadRangePercent) ?: 0
            // The range is the recommended percent plus or minus its range. For example, 30 with a
            // range of 5 gives 25..35; with no backend day it falls back to 0..10.
            val recommendLoadMax = backendDay?.recommendedLoadPercent?.plus(backendDay.recommendedLoadRangePercent) ?: 10
            // The demo user type decides the title, the demo info, the connect button and the step
            // target below.
            val isDemoType = this@GeneralViewModel.prefs.getUserType().isDemoUserType()

            // build program progress title
            val programTitle = if (isDemoType) {
                this@GeneralViewModel.app.getString(R.string.label_demo_full)
            } else {
                // Non-demo users get a formatted day progress text.
                val textStringFormat = this@GeneralViewModel.app.resources.getString(R.string.label_day_reh_progress, rehDay, days)
                val spannable = SpannableStringBuilder()
                spannable.append(textStringFormat)
                // Colors from the first "/" to the end: in a text such as "3/20", only "/20" is
                // colored.
                spannable.setColor(
                    app,
                    R.color.disabledDarkGreen,
                    textStringFormat.indexOf("/"),
                    textStringFormat.length
                )

                SpannedString(spannable)
            }

            // Connection state at the moment of this rebuild; the collector in
            // subscribeOnDeviceInfo keeps the flags current afterwards.
            val isConnected = devState.isConnected
            val isShowConnectButton = !isConnected && isDemoType

            // steps of the current day, or of the whole program when there is no current day
            val todaySteps = if (backendDay == null) {
                // With no backend day, the repository's user-id query is called with the program
                // id.
                this@GeneralViewModel.stepsRepository.getStepsByUserId(program.id)
            } else {
                this@GeneralViewModel.stepsRepository.getStepsByProgramId(backendDay.id)
            }
            val todayStepsItems = todaySteps.map { StepViewItem.fromStepEntity(it) }

            // all steps of the program, used to scale the chart
            val globalStepsDb = this@GeneralViewModel.stepsRepository.getStepsByUserId(program.id)
            // Every step of the program is loaded, not just today's, so the chart scale and the
            // drawn steps cover the whole program.
            val globalStepsItems = globalStepsDb.map { StepViewItem.fromStepEntity(it) }

            // The normal, high and low counts come only from today's steps.
            val todayStepStatistics = this@GeneralViewModel.calculationManager.calculateStatistics(todaySteps)

            // max value of the step is needed to set the scale of the steps
            // and correct display of the steps on the screen
            val stepAbsoluteMax = globalStepsItems.maxOfOrNull { it.maxValue }?.toFloat()

            // user's body weight
            val user = this@GeneralViewModel.prefs.getUserData()
            // A missing user or weight gives 0f, which makes the chart scale fall back to the
            // largest step alone.
            val userWeight = user?.weight?.orZero()?.toFloat() ?: 0f

            // weight measure and display type
            val userMeasure = user?.weightMeasureType ?: User.Measure.KG
            // A null display type is replaced with its default.
            val userWeightDisplayType = user?.weightDisplayType.orDefault()

            // build message for need body load
            val needLoadText = when {
                // Branches are tried in order. A user with no stored device who has never
                // connected gets the load-program prompt, even when a backend day exists.
                device == null && this@GeneralViewModel.prefs.getLastConnectedDeviceDate() == null -> this@GeneralViewModel.app.getString(R.string.label_need_load_program)

                backendDay != null -> {
                    // A recommended load of zero shows the generic text. Otherwise the percent is
                    // turned into a weight using the user's weight and units.
                    if (backendDay.recommendedLoadPercent == 0) {
                        this@GeneralViewModel.app.getString(R.string.label_need_load)
                    } else {
                        // Only LB selects the pound label. KG, including the KG default used when
                        // there is no user, selects the kilogram label.
                        val measure = if (userMeasure == User.Measure.LB) {
                            this@GeneralViewModel.app.resources.getString(R.string.label_measure_weight_lb)
                        } else {
                            this@GeneralViewModel.app.resources.getString(R.string.label_measure_weight_kg)
                        }

                        this@GeneralViewModel.app.getString(
                            R.string.label_need_load_percents,
                            WeightFormatter.formatWeight(
                                backendDay.recommendedLoadPercent,
                                userWeight,
                                userMeasure,
                                userWeightDisplayType,
                                measure
                            )
                        )
                    }
                }

                else -> this@GeneralViewModel.app.getString(R.string.title_push_finish_program)
            }

            // With no stored device, an empty battery package is shown.
            val batteries = device?.battery ?: BatteryPackage.EMPTY

            // A whole new view state is posted, replacing fields that the collectors may have
            // updated in the meantime.
            viewState.postValue(
                GeneralViewState(
                    title = programTitle,
                    todayLoadTitle = needLoadText,
                    totalRehabilitationDayCount = days,
                    batteries = batteries,
                    userWeight = userWeight,
                    currentMinRehabilitationLoadPercent = recommendLoadMin.takeIf { it > 0 } ?: 0,
                    currentMaxRehabilitationLoadPercent = recommendLoadMax,
                    currentRehabilitationLoadPercent = backendDay?.recommendedLoadPercent.orZero(),
                    isVisibleBatteries = isConnected,
                    isVisibleInfoDemo = isDemoType,
                    isEnabledSosButton = true,
                    isEnabledNotificationButton = this@GeneralViewModel.prefs.getUserSmartDevice() != null,

                    // provide information about all steps to draw correct scales
                    steps = globalStepsItems,
                    // the chart scale is at least the user's weight
                    maxStepWeight = if (stepAbsoluteMax == null || stepAbsoluteMax < userWeight.toFloat()) {
                        // For example, with a weight of 80 and a largest step of 60, the scale is
                        // 80; a largest step of 95 makes it 95.
                        userWeight.toFloat()
                    } else {
                        stepAbsoluteMax
                    },
                    displayMeasureType = userWeightDisplayType,
                    measure = userMeasure
                )
            )

            // Demo users have no step target, and with no backend day the target is zero.
            val targetSteps = if (isDemoType) 0 else backendDay?.recommendedStepsCount.orZero()
            val isDeviceSet = this@GeneralViewModel.prefs.getUserSmartDevice() != null
            // Missing dates fall back to the current time.
            val lastSyncDate = this@GeneralViewModel.prefs.getLastSyncStepDate() ?: Date()
            val lastConnected = this@GeneralViewModel.prefs.getLastConnectedDeviceDate() ?: Date()

            // This replaces the whole stats state, including the counts that the step collector
            // also writes.
            innerLiveData.postValue(
                StatsViewState(
                    isDeviceConnected = devState.isConnected,
                    todayStepCount = todayStepsItems.size,
                    goalTodayStepCount = targetSteps,
                    isShowInfoDate = isDeviceSet,
                    lastSyncDate = lastSyncDate,
                    lastConnectedDate = lastConnected,
                    normalStepCount = todayStepStatistics.normalStepsCount,
                    highStepCount = todayStepStatistics.highLoadStepsCount,
                    lowStepCount = todayStepStatistics.lowLoadStepsCount,
                    isDisplayTotalCountSteps = !isDemoType,
                    isDisplayFullProgressSteps = isDemoType
                )
            )

            // Loading ends only after both states have been posted.
            this@GeneralViewModel.messageEvents.postValue(ProgressState.Idle)
        }
    }

    // subscribe to DeviceSDK states and to the steps of the program
    private fun subscribeOnDeviceInfo() {
        AppLogger.info("Prepare handle states and data from DeviceSDK")
        // stop old search
        CBMDeviceSDK.getInstance().stopSearchDevices()
        CBMDeviceSDK.getInstance().pingBatteryLevels()

        // obtain and update batteries data from deviceSDK
        // coming with peripheral
        batteryJob?.cancel()
        // The previous job is cancelled above, so repeated calls leave exactly one battery
        // collector running.
        batteryJob = launch(Dispatchers.Default) {
            CBMDeviceSDK.getInstance().onBatteryUpdateFlow().collect {
                // Stops handling emissions once this job has been cancelled by a later
                // subscription.
                currentCoroutineContext().ensureActive()

                // if there are changes, then update the value in the cache,
                // and update battery icons
                val local = this@GeneralViewModel.prefs.getUserSmartDevice()
                if (local != null) {
                    // The stored device is written back only when a non-null reading differs from
                    // it. The view is refreshed from the stored value on every emission while a
                    // device is stored.
                    if (it != null && local.isUpdatedBattery(it)) {
                        local.battery = it
                        this@GeneralViewModel.prefs.setUserSmartDevice(local)
                    }

                    viewState.update {
                        batteries = local.battery
                        isVisibleBatteries = true
                    }
                }
            }
        }

        // observe the pairing state
        pairStateJob?.cancel()
        // Mirrors the pairing state into the progress indicator and the connect button.
        pairStateJob = launch(Dispatchers.Default) {
            CBMDeviceSDK.getInstance().onPairState().collect { state ->
                currentCoroutineContext().ensureActive()
                AppLogger.info("TEST_STATE: Pair state update: $state")
                // Loading is shown only while pairing is in progress; every other pair state shows
                // idle.
                this@GeneralViewModel.messageEvents.postValue(if (state is PairState.InProgress) ProgressState.Loading else ProgressState.Idle)

                // enable the connect button when disconnected
                this@GeneralViewModel.innerLiveData.update { isConnectButtonEnabled = state.isDisconnected() }
            }
        }

        // observe the connection state to the scale
        connectionStateJob?.cancel()
        // Each connection-state emission updates both connection flags and then runs a full
        // prepareStateWithProgram rebuild.
        connectionStateJob = launch(Dispatchers.Default) {
            CBMDeviceSDK.getInstance().onDeviceConnectionState().collect { state ->
                currentCoroutineContext().ensureActive()
                AppLogger.debug("TEST_STATE: Device connection state update: $state")

                // The batteries are visible only while the device is connected.
                this@GeneralViewModel.innerLiveData.update { isDeviceConnected = state.isConnected }
                viewState.update { isVisibleBatteries = state.isConnected }

                // update current states
                prepareStateWithProgram()
            }
        }

        // here we handle the display of the steps of the program
        // and the statistics of the current day
        stepsLoadJob?.cancel()
        // Loads the program without forcing a refresh, then starts observing its steps.
        stepsLoadJob = launch(Dispatchers.IO) {
            val program = this@GeneralViewModel.programUseCase.fetchProgram(forceRefresh = false)
            if (program == null) {
                AppLogger.warn("Program is null cant begin handle steps from db")
                // With no program, an error message is shown and no step observation starts.
                uiEvents.emit(Feedback.ErrorMessage(text = "Program is null cant begin handle steps from db"))
                return@launch
            }

            // If no day is found, the program's current day is used, else its last day. The day
            // can still be null here, and that case is handled below.
            val day = this@GeneralViewModel.programUseCase.findDayForProgram(program) ?: run {
                AppLogger.warn("Program is finished, take last day for handle steps")
                program.currentDayData() ?: program.days?.lastOrNull()
            }
            AppLogger.debug("Subscribe to handle steps for general screen (day): $day")

            stepsObserveJob?.cancel()
            // This job is launched from the view model, not from this coroutine's scope, so it is
            // tracked and cancelled through its own field.
            stepsObserveJob = this@GeneralViewModel.launch(Dispatchers.IO) {
                // collectLatest cancels the work for the previous step list, including the
                // statistics launch below, as soon as a newer list arrives.
                this@GeneralViewModel.stepsRepository.observeSteps(program.id).collectLatest {
                    currentCoroutineContext().ensureActive()
                    // The chart always receives every step of the program.
                    val steps = it.map { StepViewItem.fromStepEntity(it) }
                    viewState.update {
                        this.steps = steps
                    }

                    // step status statistics PER DAY
                    launch {
                        // With no day to filter by, only a warning is logged and the counts keep
                        // their previous values.
                        if (day != null) {
                            // Keeps only the steps whose day id matches the chosen day.
                            val daySteps = it.filter { it.dayId == day.id }
                            val statistics = this@GeneralViewModel.calculationManager.calculateStatistics(daySteps)
                            AppLogger.info("Obtained statistics by step(day -> ${day.timestamp} ID ${day.id}): $statistics")

                            innerLiveData.update {
                                // The count is the number of steps of the chosen day, zero when
                                // there are none.
                                todayStepCount = daySteps.size
                                normalStepCount = statistics.normalStepsCount
                                lowStepCount = statistics.lowLoadStepsCount
                                highStepCount = statistics.highLoadStepsCount
                            }
                        } else {
                            AppLogger.warn("Day is not ready for handle steps")
                        }
                    }
                }
            }
        }
    }
}
