package app.home.card.listeners

import app.analytics.pie.PieStageAdapter
import app.device.state.BatteryStateBase
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.networking.domain.model.Stage
import com.talroren.patient.presentation.home.card.model.StageViewItem
import com.talroren.patient.presentation.util.chart.WeekChartView

/**
 * Full patient card state; every field is written to the card's views on each update.
 */
internal data class PatientCardViewState(
    override var batteries: BatteryPackage,
    var isVisibleBatteries: Boolean,
    var isShowNoData: Boolean,
    var currentWeekNumber: Int,
    var currentStepsCount: Int,
    var currentWeekDate: String,
    var weekDays: List<WeekChartView.DayDataEntry>,
    var weekTotalSteps: List<PieStageAdapter.PieStage>,
    var stages: List<StageViewItem>,
    var currentDayNumber: Int,
    var currentPercentLoad: Int,
    var currentDataLoad: CharSequence,
    var isEnabledChangeButton: Boolean,
    var isEnabledPreviousButton: Boolean,
    var isEnabledNextButton: Boolean,
    var isVisibleShareProgram: Boolean,
    var isVisibleChangeCurrentLoad: Boolean,
    var currentStage: Stage?,
) : BatteryStateBase()
