/*
 * Holds the analytics view's battery, week, step, chart and navigation values as mutable fields on
 * top of BatteryStateBase.
 */
package app.analytics2

import app.analytics.pie.PieStageAdapter
import app.device.state.BatteryStateBase
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.patient.presentation.util.chart.WeekChartView

/**
 * Only these constructor fields count in equals and copy, which read each var as it stands at the
 * call.
 */
internal data class AnalyticsViewState(
    override var batteries: BatteryPackage,
    var isVisibleBatteries: Boolean,
    var isShowNoData: Boolean,
    var currentWeekNumber: Int,
    var currentStepsCount: Int,
    var currentWeekDate: String,
    var weekDays: List<WeekChartView.DayDataEntry>,
    var weekTotalSteps: List<PieStageAdapter.PieStage>,
    var isEnabledPreviousButton: Boolean,
    var isEnabledNextButton: Boolean
) : BatteryStateBase()
