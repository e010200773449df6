/*
 * Keeps the analytics tab's view state. On creation it shows cached analytics and follows battery
 * updates from the device SDK. Later, loadFromApi or refreshData replaces the data from the
 * repository. Each load goes through selectWeek, which picks a week index from the program start
 * and today, and then setupWeek, which builds the text, per-day chart entries and pie slices for
 * that week and writes them into viewState. The chosen index lives in selectedWeekIndex, which
 * updateButtonState reads together with the analytics field to enable the previous and next
 * buttons.
 */
package com.talroren.patient.presentation.home.analytics

import android.text.format.DateUtils
import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.core.base.network.NetworkManager
import app.core.base.state.ProgressState
import app.repository.StepRepository
import app.repository.UserPreferences
import app.analytics2.AnalyticsViewState
import app.analytics.pie.PieStageAdapter
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.state.PairState
import com.talroren.networking.domain.model.Analytics
import com.talroren.networking.domain.model.Week
import com.talroren.patient.R
import com.talroren.patient.presentation.home.helper.BaseHomeTabViewModel
import com.talroren.patient.presentation.util.chart.PieChartView
import com.talroren.patient.presentation.util.chart.WeekChartView
import com.raldavo.core.updateState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import util.helpers.AppLogger

class AnalyticsViewModel(
    private val app: Application,
    private val prefs: UserPreferences,
    private val stepsRepository: StepRepository,
    private val networkManager: NetworkManager
) : BaseHomeTabViewModel<AnalyticsViewState>(app) {

    /**
     * Assigned only by loadFromApi and read by updateButtonState. Volatile, so a write on one
     * thread is seen by reads on another.
     */
    @Volatile
    var analytics: Analytics? = null

    /**
     * A value of -1 means no week has been chosen yet. selectWeek recomputes the index while it is
     * negative or the network is unavailable, and otherwise keeps the previous index.
     */
    private var selectedWeekIndex: Int = -1

    private val weekDateFormat = SimpleDateFormat("d MMM. yyyy", Locale.getDefault())

    fun updateButtonState() {
        viewState.updateState {
            isEnabledPreviousButton = selectedWeekIndex > 0
            // With no analytics the size is 0, so the bound is -1 and next is disabled.
            isEnabledNextButton = selectedWeekIndex < (analytics?.weeks ?: emptyList()).size - 1
        }
    }

    init {
        viewModelScope.launch {
            // Try load analytics from cache
            val savedAnalytics = stepsRepository.getAnalytics(true)
            // The cached copy is shown through selectWeek but is not stored in the analytics
            // field.
            if (savedAnalytics != null) {
                selectWeek(savedAnalytics)
            } else
                AppLogger.warn("Analytics not contains into cache")
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher for the life of the view model. Visibility needs both a
            // saved smart device and a connected state.
            CBMDeviceSDK.getInstance().onBatteryUpdateFlow().collect { battery ->
                viewState.updateState {
                    batteries = battery
                    isVisibleBatteries = prefs.getUserSmartDevice() != null && CBMDeviceSDK.getInstance().onDeviceConnectionState().value.isConnected()
                }
            }
        }
    }

    suspend fun loadFromApi() {
        progressState.value = ProgressState.Loading

        analytics = stepsRepository.getAnalytics()
        selectWeek(analytics)

        progressState.value = ProgressState.Idle
    }

    fun selectWeek(analytics: Analytics?) {
        if (selectedWeekIndex < 0 || !networkManager.isNetworkAvailable()) {
            selectedWeekIndex = if (analytics == null) 0 else {
                val startDate = analytics.program?.programStartDate
                // A missing program start, or one in the future, selects the first week.
                if (startDate == null || startDate.time > Calendar.getInstance().time.time) 0 else {
                    // Both calendars are moved to the start of their week and turned into local
                    // day numbers, so the difference divided by 7 counts whole weeks. For example,
                    // day numbers 19021 and 19000 give 21 / 7 = 3.
                    val currentWeekNumber = weekStartEpochDay(Calendar.getInstance())
                    val programStartNumber = weekStartEpochDay(Calendar.getInstance().also {
                        it.time = startDate
                    })

                    ((currentWeekNumber - programStartNumber) / 7).let { index ->
                        if (index < 0) 0 else {
                            // The offset counts calendar weeks since the program start and is
                            // clamped into weeks; week starts are compared by day, so the count
                            // continues across a year boundary.
                            // Example: start week 10, current week 13 gives index 3.
                            if (index >= analytics.weeks.size) analytics.weeks.size - 1 else index
                        }
                    }
                }
            }
        }

        AppLogger.debug("Try to select week for analytics ($selectedWeekIndex)")

        val weeks = analytics?.weeks ?: emptyList()
        var selectedWeek: Week? = null

        // An empty week list arrives here as -1 after clamping to size - 1. It is logged, and
        // setupWeek then receives week number 0 and a null week.
        if (selectedWeekIndex < 0 || selectedWeekIndex >= weeks.size) {
            AppLogger.error("Index not correct for setup program: $selectedWeekIndex")
        } else {
            selectedWeek = weeks[selectedWeekIndex]
        }

        setupWeek(selectedWeekIndex + 1, selectedWeek)
        // Update button state
        updateButtonState()
    }

    suspend fun refreshData() {
        AppLogger.debug("Try to refresh analytics data")
        loadFromApi()
        // Load battery data
        viewState.updateState {
            // Overwrites batteries only when the stored device has a battery package; otherwise
            // the last value from the battery flow stays.
            prefs.getUserSmartDevice()?.battery?.also {
                batteries = it
            }

            isVisibleBatteries = prefs.getUserSmartDevice() != null && CBMDeviceSDK.getInstance().onDeviceConnectionState().value.isConnected()
        }
    }

    private fun weekStartEpochDay(calendar: Calendar): Int {
        // Days since the start of the week are (DAY_OF_WEEK - firstDayOfWeek + 7) % 7. With Monday
        // first (2), a Thursday (5) steps back 3 days. This mutates the calendar passed in.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7))
        // Adding the zone and DST offsets gives local wall-clock millis, so integer division by a
        // day yields the local date number and drops the time of day.
        val localMillis = calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return (localMillis / DateUtils.DAY_IN_MILLIS).toInt()
    }

    fun createPieSlices(week: Week?): List<PieStageAdapter.PieStage> {
        // Colors
        val normalPieEntry = PieChartView.DataEntry(week?.totalNormalStepsCount ?: 0, intArrayOf(Color.parseColor("#FF45696B"), Color.parseColor("#FF517375")))
        val highPieEntry = PieChartView.DataEntry(week?.totalHighStepsCount ?: 0, intArrayOf(Color.parseColor("#FFDC7683"), Color.parseColor("#FFED8492")))
        val lowPieEntry = PieChartView.DataEntry(week?.totalLowStepsCount ?: 0, intArrayOf(Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")))

        val color = arrayListOf(normalPieEntry, highPieEntry, lowPieEntry)

        // The percent is value / totalSteps * 100, truncated by toInt; 300 of 1000 gives 30. For a
        // null week both values are 0, 0 / 0f is NaN, and toInt turns it into 0. The same
        // three-entry color list goes to every stage.
        return arrayListOf(
            PieStageAdapter.PieStage(R.string.label_info_normal_load_steps, R.color.darkGreen, R.drawable.ic_total_normal_steps, color, normalPieEntry.value, ((normalPieEntry.value / (week?.totalSteps ?: 0).toFloat()) * 100f).toInt()),
            PieStageAdapter.PieStage(R.string.label_info_high_load_steps, R.color.appRed, R.drawable.ic_total_high_steps, color, highPieEntry.value, ((highPieEntry.value / (week?.totalSteps ?: 0).toFloat()) * 100f).toInt()),
            PieStageAdapter.PieStage(R.string.label_info_low_load_steps, R.color.white, R.drawable.ic_total_low_steps, color, lowPieEntry.value, ((lowPieEntry.value / (week?.totalSteps ?: 0).toFloat()) * 100f).toInt())
        )
    }

    @SuppressLint("ResourceType")
    fun setupWeek(currentNumber: Int, currentWeek: Week?) {
        val batteries = prefs.getUserSmartDevice()?.battery ?: BatteryPackage.EMPTY
        val visibleDevice = CBMDeviceSDK.getInstance().onPairState().value != PairState.Empty

        // Without a week the date text is empty. Otherwise it is the begin day of the month
        // followed by the end date formatted with weekDateFormat inside the week_dates_format
        // string.
        val date = if (currentWeek == null) "" else {
            val beginDate = Calendar.getInstance().also {
                it.time = currentWeek.beginDate
            }

            val endDate = Calendar.getInstance().also {
                it.time = currentWeek.endDate
            }

            val weekDate = app.resources.getString(R.string.week_dates_format, weekDateFormat.format(endDate.time))
            String.format("(%d-%s)", beginDate.get(Calendar.DAY_OF_MONTH), weekDate)
        }

        // Each day becomes one chart entry in low, normal, high order, and missing statistics
        // count as zeros.
        val weekDays = currentWeek?.days?.map { mDay ->
            WeekChartView.DayDataEntry(mDay.statistics?.lowLoadStepsCount ?: 0, mDay.statistics?.normalStepsCount ?: 0, mDay.statistics?.highLoadStepsCount
                ?: 0)
        } ?: emptyList()

        val weeKNotAvailable = currentWeek == null

        // The first call builds the whole state. Later calls update fields in place, so batteries
        // set by the battery flow or by refreshData are kept.
        if (viewState.value == null) {
            viewState.value = AnalyticsViewState(batteries, visibleDevice, weeKNotAvailable, currentNumber, currentWeek?.totalSteps
                ?: 0, date, weekDays, createPieSlices(currentWeek), !weeKNotAvailable, !weeKNotAvailable)
        } else {
            viewState.updateState {
                isShowNoData = weeKNotAvailable
                // Here visibility follows only the SDK pair state, not the connection check used
                // by the battery flow and refreshData.
                isVisibleBatteries = visibleDevice
                currentWeekNumber = currentNumber
                currentStepsCount = currentWeek?.totalSteps ?: 0
                currentWeekDate = date
                this.weekDays = weekDays
                weekTotalSteps = createPieSlices(currentWeek)
            }
        }

        // Update button state
        updateButtonState()

        // A missing week sends the failure message. Otherwise, being offline sends a separate
        // message, and nothing is sent when online.
        if (currentWeek == null) {
            AppLogger.error("Selected week is NULL")
            uiEvents.sendEntry(R.string.error_failed_analytics)
        } else if (!networkManager.isNetworkAvailable()) {
            uiEvents.sendEntry(R.string.error_data_updated_internet)
        }
    }
}
