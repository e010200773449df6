/*
 * Drives the patient home card by loading step analytics, picking one week to show, and turning
 * that week, the current program and the user's weight settings into a PatientCardViewState. The
 * init block passes cached analytics and then fresh analytics through obtainWeekFromAnalytics, and
 * a separate coroutine copies device battery updates into the state. obtainWeekFromAnalytics fixes
 * currentWeekIndex and launches setupWeek, which creates the state on first load and patches it
 * afterwards; previousWeek and nextWeek move the index and call setupWeek directly.
 * currentWeekIndex and the analytics field are shared by these paths, and checkButtonState reads
 * both to enable or disable week navigation.
 */
package com.talroren.patient.presentation.home.card

import android.text.format.DateUtils
import android.app.Application
import android.graphics.Color

import androidx.lifecycle.viewModelScope
import com.raldavo.core.fraction
import com.raldavo.core.startOfDay
import com.raldavo.core.toCalendar
import app.platform.base.state.isSuccess

import app.logging.AppLogger

import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.networking.domain.model.Analytics
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.Stage
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.Week
import com.talroren.networking.domain.model.isInProgressStarted
import com.talroren.networking.domain.model.orDefault
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.talroren.patient.presentation.home.card.model.StageViewItem
import com.talroren.patient.presentation.home.helper.BaseHomeTabViewModel
import com.talroren.patient.presentation.util.chart.PieChartView
import com.talroren.patient.presentation.util.chart.WeekChartView
import app.platform.base.state.asError
import com.raldavo.core.update

import com.raldavo.core.sendEntry
import com.raldavo.core.orZero
import app.core.base.network.NetworkManager
import app.base.feedback.Feedback
import app.base.progress.ProgressState
import kotlinx.coroutines.flow.filterNotNull
import app.repository.StepRepository
import app.repository.UserPreferences
import app.steps.converter.WeightFormatter
import app.analytics.pie.PieStageAdapter
import app.home.card.listeners.PatientCardViewState

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** ViewModel for showing Stage/Week analytics. */
class PatientCardViewModel(
    val app: Application,
    val prefs: UserPreferences,
    val stepsRepository: StepRepository,
    val networkManager: NetworkManager,
    val programUseCase: ProgramUseCase,
    val userUseCase: PatientUseCase
) : BaseHomeTabViewModel<PatientCardViewState>(app) {

    /** Stage that is in progress today, found while building the stage items. */
    var inProgressStage: Stage? = null

    /** Cached analytics model for using PatientCardViewModel. */
    @Volatile var analytics: Analytics? = null

    // Index for navigation by weeks
    var currentWeekIndex: Int = -1

    /**
     * Formats the end date of the shown week range in the device's default locale, with the day,
     * an abbreviated month followed by a dot, and a four-digit year.
     */
    val weekDate: SimpleDateFormat =
        SimpleDateFormat("d MMM. yyyy", Locale.getDefault())

    init {
        // Show cached analytics first, then the fresh ones
        viewModelScope.launch {
            // A null cached result only logs a warning, and the fresh request below still runs.
            stepsRepository.getAnalytics(true)?.apply {
                obtainWeekFromAnalytics(this)
            } ?: AppLogger.warning("Analytics not contains into cache")
            // The fresh result goes straight to obtainWeekFromAnalytics and is not stored in the
            // analytics field, which only loadFromApi assigns.
            stepsRepository.getAnalytics()?.apply {
                obtainWeekFromAnalytics(this)
            }
        }
        // The collection runs on IO until this coroutine is cancelled, and ensureActive drops a
        // value that arrives after cancellation.
        launch(Dispatchers.IO) {
            CBMDeviceSDK.getInstance().onBatteryUpdateFlow().filterNotNull().collect { batteryPackage ->
                currentCoroutineContext().ensureActive()
                val device = prefs.getUserSmartDevice()

                if (device != null) {
                    // The stored device is written back only when isUpdatedBattery reports a
                    // change, so repeated equal packages cause no preference writes.
                    if (device.isUpdatedBattery(batteryPackage)) {
                        device.battery = batteryPackage
                        prefs.setUserSmartDevice(device)
                    }

                    // The state is updated on every emission, even when the battery did not
                    // change, but only while a device is stored.
                    viewState.update {
                        battery = device.battery
                        isVisibleBatteries = prefs.getUserSmartDevice() != null && CBMDeviceSDK.getInstance().onDeviceConnectionState().value.isConnected
                    }
                }
            }
        }
    }

    /** Request analytics and show the selected week. */
    suspend fun loadFromApi() {
        // Loading is emitted before the request and Idle after it, so the progress indicator
        // covers the analytics fetch.
        messageEvents.emit(ProgressState.Loading)
        analytics = stepsRepository.getAnalytics()
        // obtainWeekFromAnalytics only launches setupWeek and returns, so Idle and
        // checkButtonState below can run before the week state is posted.
        obtainWeekFromAnalytics(analytics)
        messageEvents.emit(ProgressState.Idle)
        checkButtonState()
    }

    /**
     * Display data for the given week in ViewState.
     */
    private suspend fun setupWeek(weekNumber: Int, currentWeek: Week?) {
        val device = prefs.getUserSmartDevice()
        val isVisibleBatteries = CBMDeviceSDK.getInstance().onPairState().value.isConnected()
        // Builds "(begin-day-of-month-end-text)", where the end text is the formatted end date
        // inserted into week_dates_format; it is empty when there is no week.
        val durationDate = if (currentWeek != null) {
            var beginCalendar = Calendar.getInstance()
            beginCalendar.time = currentWeek.beginDate
            var endCalendar = Calendar.getInstance()
            endCalendar.time = currentWeek.endDate
            String.format(
                "(%d-%s)",
                beginCalendar[Calendar.DAY_OF_MONTH],
                app.resources.getString(
                    R.string.week_dates_format, weekDate.format(
                        endCalendar.time
                    )
                )
            )
        } else {
            ""
        }
        // A day without statistics, or with a missing count, becomes zeros, so the chart gets one
        // entry for every day the week lists.
        val weekDays = (currentWeek?.days ?: emptyList())
            .map { day ->
                day.statistics?.let {
                    WeekChartView.DayDataEntry(
                        low = it.lowLoadStepsCount ?: 0,
                        normal = it.normalStepsCount ?: 0,
                        high = it.highLoadStepsCount ?: 0
                    )
                } ?: WeekChartView.DayDataEntry(0, 0, 0)

            }
        val isShowNoData = currentWeek == null
        // The program is refetched with forceRefresh on every week display, so stages and load
        // always come from the latest program.
        val program = programUseCase.fetchProgram(forceRefresh = true, false)
        // The load percent is 0 when there is no program or no data for the current day.
        val percent = program?.currentDayData()?.recommendedLoadPercent ?: 0

        val user = prefs.getUserData()
        val userWeight = user?.weight.orZero()
        val measure = user?.weightMeasureType ?: User.Measure.KG
        val displayMeasureType = user?.weightDisplayType.orDefault()
        val measureName: String =
            if (measure == com.talroren.networking.domain.model.User.Measure.LB)
                app.resources.getString(R.string.label_measure_weight_lb)
            else
                app.resources.getString(R.string.label_measure_weight_kg)
        // The current day number is 0 when there is no program or no current day.
        val currentDayNumber = program?.currentDay?.toInt() ?: 0
        // Create the state on the first load, otherwise update it
        if (viewState.value == null) {
            // postValue is used because setupWeek runs on Dispatchers.Default. Named arguments are
            // evaluated in the order written, so buildStageItems sets inProgressStage before the
            // last argument reads it.
            viewState.postValue(
                PatientCardViewState(
                    stages = buildStageItems(program),
                    battery = device?.battery ?: BatteryPackage.EMPTY,
                    isVisibleBatteries = isVisibleBatteries,
                    isShowNoData = isShowNoData,
                    weekNumber = weekNumber,
                    weekSteps = currentWeek?.totalSteps ?: 0,
                    durationDate = durationDate,
                    weekDays = weekDays,
                    pieStages = pieStages(currentWeek),
                    currentDayNumber = currentDayNumber,
                    loadPercent = percent,
                    loadText = WeightFormatter.formatWeight(percent, userWeight, measure, displayMeasureType, measureName),
                    isProgramActive = program?.status?.isCompleted() == false,
                    isPreviousEnabled = !isShowNoData,
                    isNextEnabled = !isShowNoData,
                    isCurrentDoctor = isCurrentDoctorAllowed(),
                    isInProgressStarted = program.isInProgressStarted(),
                    inProgressStage = inProgressStage
                )
            )
        } else {
            // Stages, battery, isProgramActive and isCurrentDoctor are left as they are here;
            // refreshStages, the battery collector and refreshData keep them current.
            viewState.update {
                this.isShowNoData = isShowNoData
                this.isVisibleBatteries = isVisibleBatteries
                this.weekNumber = weekNumber
                this.weekSteps = currentWeek?.totalSteps ?: 0
                this.durationDate = durationDate
                this.weekDays = weekDays
                this.pieStages = pieStages(currentWeek)
                this.loadPercent = percent
                // loadPercent is the state field assigned on the line above, so this formats the
                // same value as percent.
                this.loadText = WeightFormatter.formatWeight(loadPercent, userWeight, measure, displayMeasureType, measureName)
                this.currentDayNumber = currentDayNumber
                this.isInProgressStarted = program.isInProgressStarted()
            }
        }
        // This replaces the navigation flags that the first-load branch derived from isShowNoData
        // with flags from currentWeekIndex and the analytics field.
        checkButtonState()

        // A missing week is shown to the user only when the program has started; otherwise it is
        // only logged. A present week triggers the no-internet message when the network is
        // unavailable.
        if (currentWeek == null) {
            AppLogger.error("Selected week is NULL")
            if (program.isInProgressStarted()) {
                sendEntry(R.string.error_failed_analytics, uiEvents)
            } else {
                AppLogger.warning("Program not started and analytics is Empty")
            }
        } else {
            if (!networkManager.isNetworkAvailable())
                sendEntry(R.string.error_data_updated_internet, uiEvents)
        }
    }

    /** Is selected current doctor by user. */
    fun isCurrentDoctorAllowed(): Boolean {
        // The method returns false only when the current program has a non-null doctorId that
        // differs from the user id. Missing user data, a missing program or a null doctorId all
        // give true.
        val userId = prefs.getUserId()
        val currentDoctor = prefs.getUserData()?.currentProgram?.doctorId

        if (userId != currentDoctor) {
            prefs.getUserData()?.currentProgram?.doctorId?.let { return false }
        }

        return true
    }

    /** Update buttons for navigation. */
    fun checkButtonState() {
        // Previous is enabled from index 1 upward, so the first week, index 0, cannot go back.
        val enablePrevious = currentWeekIndex > 0
        val enableNext = hasNextWeek()

        AppLogger.debug("Previous is enabled: $enablePrevious | Next is enable: $enableNext")

        viewState.update {
            isPreviousEnabled = enablePrevious
            isNextEnabled = enableNext
        }
    }

    /** Next week is available in the analytics. */
    fun hasNextWeek(): Boolean {
        // With 4 weeks, indices 0 to 2 have a next week and index 3 does not. With no analytics
        // the limit is -1, so no index, including the initial -1, has a next week.
        val weeks = analytics?.weeks ?: emptyList()
        return currentWeekIndex < weeks.size - 1
    }

    /**
     * The method mutates the given calendar. It steps back to the locale's first day of the week;
     * for example, Sunday-first with a Wednesday date goes back (4 - 1 + 7) % 7 = 3 days.
     */
    private fun weekStartEpochDay(calendar: Calendar): Int {
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7))
        // Adding the zone and DST offsets turns UTC millis into local wall-clock millis, so the
        // integer division counts local days. Two week starts therefore differ by a multiple of 7.
        val localMillis = calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return (localMillis / DateUtils.DAY_IN_MILLIS).toInt()
    }

    /**
     * Get a week for selected index(currentWeekIndex) from [analytics].
     */
    fun obtainWeekFromAnalytics(analytics: Analytics?) {
        // The index is recomputed while it is unset (-1) or while offline. Otherwise the week the
        // user navigated to is kept across refreshes.
        if (currentWeekIndex < 0 || !networkManager.isNetworkAvailable()) {
            currentWeekIndex = analytics?.program?.programStartDate?.let { date ->
                if (date.time > Calendar.getInstance().time.time) {
                    0
                } else {
                    // The week offset counts calendar weeks between the week starts, compared by
                    // day, for example current week 20 and start week 17 give index 3; the count
                    // continues across a year boundary.
                    val currentWeek = weekStartEpochDay(Calendar.getInstance())
                    // The start date is copied into a new Calendar because weekStartEpochDay
                    // mutates the calendar it receives.
                    val selectedPeriodWeek =
                        weekStartEpochDay(Calendar.getInstance().apply { time = date })
                    val selectedWeek = (currentWeek - selectedPeriodWeek) / 7
                    if (selectedWeek < 0) {
                        0
                    } else {
                        // An offset beyond the available weeks selects the last week. With no
                        // weeks this gives -1, which falls through to a null selected week below.
                        if (selectedWeek >= (analytics?.weeks?.size ?: 0)) { // If no data for this week, will be shown latest week.
                            val weeksAvailable = analytics?.weeks?.size ?: 0
                            weeksAvailable - 1 // index start like 0
                        } else {
                            selectedWeek
                        }
                    }
                }
            } ?: 0
        }
        AppLogger.debug("Try to select week for analytics ($currentWeekIndex)")
        val weeks = analytics?.weeks ?: emptyList()
        // Any index outside the weeks list yields a null week, which setupWeek shows as the
        // no-data state.
        val selectedWeek = if (currentWeekIndex >= 0 && currentWeekIndex < weeks.size) {
            weeks[currentWeekIndex]
        } else {
            AppLogger.error("Index not correct for setup program: $currentWeekIndex")
            null
        }
        // setupWeek receives a 1-based week number, so index 0 is shown as week 1.
        launch(Dispatchers.Default) {
            setupWeek(currentWeekIndex.inc(), selectedWeek)
            checkButtonState()
        }
    }

    /** Show the previous week. */
    fun previousWeek() {
        // This launch uses the default context, unlike obtainWeekFromAnalytics, which runs
        // setupWeek on Dispatchers.Default.
        launch {
            messageEvents.emit(ProgressState.Loading)
            // Arguments are evaluated left to right, so the index is decremented first and get
            // reads the new index. For example, index 2 becomes 1, shown as week 2 with weeks[1].
            setupWeek(--currentWeekIndex + 1, analytics?.weeks?.get(currentWeekIndex))
            messageEvents.emit(ProgressState.Idle)
        }
    }

    /** Show the next week. */
    fun nextWeek() {
        launch {
            messageEvents.emit(ProgressState.Loading)
            // This mirrors previousWeek. Index 1 becomes 2, shown as week 3 with weeks[2]; a null
            // analytics field passes a null week.
            setupWeek(++currentWeekIndex + 1, analytics?.weeks?.get(currentWeekIndex))
            messageEvents.emit(ProgressState.Idle)
        }
    }

    /** Send the new current load and refresh the stages on success. */
    fun updateCurrentLoad(updatedLoad: Int) {
        launch {
            messageEvents.emit(ProgressState.Loading)
            // The update is sent for the stored user id, and the method waits for the result
            // before changing anything on screen.
            val result = userUseCase.updateCurrentLoad(prefs.getUserId(), updatedLoad)
            // On success, refreshStages is launched in its own coroutine, so the success message
            // and the new loadPercent can appear before the stages are rebuilt. A failure is only
            // logged, and Idle is emitted in both cases.
            if (result.isSuccess()) {
                refreshStages()
                uiEvents.emit(Feedback.SuccessMessage(R.string.message_current_load_changed))
                viewState.update {
                    loadPercent = updatedLoad
                }
            } else {
                AppLogger.error(result.asError().message)
            }
            messageEvents.emit(ProgressState.Idle)
        }
    }

    /**
     * Create a list of stages for current program.
     */
    fun buildStageItems(program: Program?): List<StageViewItem> {
        val stages = program?.stages ?: emptyList()
        val user = prefs.getUserData()
        val weight = user?.weight.orZero()
        val measure = user?.weightMeasureType ?: User.Measure.KG
        val measureFormat = user?.weightDisplayType.orDefault()
        val calendar = Calendar.getInstance()
        val date = calendar.startOfDay()
        // Each item also records the 1-based week range of its stage within the whole program.
        return stages.mapIndexed { index, stage ->
            var before = 0
            for (item in 0 until index) {
                before += stages[item].weekCount
            }

            var upTo = 0
            for (item in 0..index) {
                upTo += stages[item].weekCount
            }

            // A missing start or end date is only logged, and the stage still gets a status from
            // the rules below.
            val startDate = stage.startDate.also { if (it == null)
                AppLogger.error("Stage not have a start date")
            }?.toCalendar()

            val endDate = stage.endDate.also { if (it == null)
                AppLogger.error("Stage not have a end date")
            }?.toCalendar()

            // Дата начала являетися в пределах между сегодняшней
            // и датой окончания.
            val status = when {
                // Dates are compared at the start of the day, so both boundary days count as in
                // progress. A stage with no dates, with only a start date, or with a start after
                // today is FUTURE; an end date before today makes it COMPLETED.
                startDate == null && endDate == null -> {
                    StageViewItem.Status.FUTURE
                }
                startDate != null
                        && endDate != null
                        && date <= endDate.startOfDay()
                        && startDate.startOfDay() <= date -> {
                    StageViewItem.Status.IN_PROGRESS
                }
                endDate != null && date > endDate.startOfDay() -> {
                    StageViewItem.Status.COMPLETED
                }
                else -> {
                    StageViewItem.Status.FUTURE
                }
            }
            // If more than one stage matches, the last one in the list is kept as inProgressStage.
            if (status == StageViewItem.Status.IN_PROGRESS) {
                inProgressStage = stage
            }
            StageViewItem(
                stage = stage,
                status = status,
                before = before.inc(),
                upTo = upTo,
                weightMeasure = measure,
                weightMeasureName = if (measure == com.talroren.networking.domain.model.User.Measure.LB) app.resources.getString(
                    R.string.label_measure_weight_lb
                ) else app.resources.getString(
                    R.string.label_measure_weight_kg
                ),
                weightMeasureFormat = measureFormat,
                weightAmount = weight
            )
        }
    }

    /**
     * Setup Weeks statistics data from API again.
     *
     */
    fun refreshData() {
        AppLogger.debug("Try to refresh analytics data")
        val myScanner: CBMDeviceSDK = CBMDeviceSDK.getInstance()
        // The battery ping is sent before and independently of the analytics reload launched
        // below.
        myScanner.pingBatteryLevels()
        launch {
            loadFromApi()

            // This runs only after loadFromApi returns. The battery is replaced only when the
            // stored device has one, and the visibility rule matches the battery collector in
            // init.
            viewState.update {
                val device = prefs.getUserSmartDevice()
                device?.battery?.let {
                    battery = it
                }
                isVisibleBatteries = prefs.getUserSmartDevice() != null && CBMDeviceSDK.getInstance().onDeviceConnectionState().value.isConnected

                isCurrentDoctor = isCurrentDoctorAllowed()
            }
        }
    }

    /** Refresh only Stages block info. */
    fun refreshStages() {
        // Only the stages, loadText and isInProgressStarted are recomputed. The week charts and
        // loadPercent keep their current values.
        launch(Dispatchers.Default) {
            val program =
                programUseCase.fetchProgram(forceRefresh = true)
            val stagesItem = buildStageItems(program)
            val user = prefs.getUserData()
            val userWeight = user?.weight.orZero()
            val measure = user?.weightMeasureType ?: User.Measure.KG
            val displayMeasureType = user?.weightDisplayType.orDefault()
            val measureName: String =
                if (measure == com.talroren.networking.domain.model.User.Measure.LB)
                    app.resources.getString(R.string.label_measure_weight_lb)
                else
                    app.resources.getString(R.string.label_measure_weight_kg)

            // Get the value of the recommended load for the current program day.
            val loadForDay = program?.currentDayData()?.recommendedLoadPercent ?: 0
            // loadText is rebuilt from the program's recommended load for the current day, not
            // from the state's loadPercent.
            viewState.update {
                loadText = WeightFormatter.formatWeight(loadForDay, userWeight, measure, displayMeasureType, measureName)
                stages = stagesItem
                isInProgressStarted = program.isInProgressStarted()
            }
        }
    }

    /** Get data steps for the PieChart. */
    fun pieStages(week: Week?): List<PieStageAdapter.PieStage> {
        // Pie entries for each load type
        val normalStepsEntry = PieChartView.DataEntry(
            count = week?.totalNormalStepsCount ?: 0,
            colors = intArrayOf(Color.parseColor("#FF45696B"), Color.parseColor("#FF517375"))
        )

        // Missing weekly totals count as 0, so a null week gives three empty entries.
        val highLoadStepsEntry = PieChartView.DataEntry(
            count = week?.totalHighStepsCount ?: 0,
            colors = intArrayOf(Color.parseColor("#FFDC7683"), Color.parseColor("#FFED8492"))
        )

        val lowLoadStepsEntry = PieChartView.DataEntry(
            count = week?.totalLowStepsCount ?: 0,
            colors = intArrayOf(Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"))
        )

        // The same entry list, in the order normal, high, low, is shared by all three items, so
        // each item renders the whole pie.
        val entries = arrayListOf(normalStepsEntry, highLoadStepsEntry, lowLoadStepsEntry)

        // percent is the value from fraction for the week total and this entry's value, multiplied
        // by 100 and truncated by toInt, so 12.9 becomes 12.
        val blue = PieStageAdapter.PieStage(
            title = R.string.label_info_normal_load_steps,
            colorRes = R.color.darkGreen,
            iconRes = R.drawable.ic_total_normal_steps,
            chartDataEntries = entries,
            stepsCount = normalStepsEntry.value,
            percent = (fraction(week?.totalSteps, normalStepsEntry.value) * 100f).toInt()
        )

        // The high-load item uses the same calculation with the high-load entry.
        val red = PieStageAdapter.PieStage(
            title = R.string.label_info_high_load_steps,
            colorRes = R.color.appRed,
            iconRes = R.drawable.ic_total_high_steps,
            chartDataEntries = entries,
            stepsCount = highLoadStepsEntry.value,
            percent = (fraction(week?.totalSteps, highLoadStepsEntry.value) * 100f).toInt()
        )

        // The low-load item uses the same calculation with the low-load entry.
        val white = PieStageAdapter.PieStage(
            title = R.string.label_info_low_load_steps,
            colorRes = R.color.white,
            iconRes = R.drawable.ic_total_low_steps,
            chartDataEntries = entries,
            stepsCount = lowLoadStepsEntry.value,
            percent = (fraction(week?.totalSteps, lowLoadStepsEntry.value) * 100f).toInt()
        )

        // The list order normal, high, low matches the order of the entries in the shared pie
        // list.
        return arrayListOf(blue, red, white)
    }

    /** Recomputes the week buttons (the fragment's name for checkButtonState). */
    fun updateButtonState() = checkButtonState()
}
