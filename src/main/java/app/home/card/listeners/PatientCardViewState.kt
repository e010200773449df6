/*
 * Holds every value the patient card draws, as mutable fields that the card observer reads by
 * their UI-side names. A second set of properties, each delegated to a constructor field through a
 * bound property reference, lets the view model read and write the same fields under its own
 * names, so both sides share one backing value. The battery alias turns a null write into
 * BatteryPackage.EMPTY, so batteries never becomes null through it. Only constructor fields take
 * part in equals, hashCode, toString and copy. The companion's invoke builds a first state from
 * the view model's names and argument order.
 */
package app.home.card.listeners

import app.analytics.pie.PieStageAdapter
import app.device.state.BatteryStateBase
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.networking.domain.model.Stage
import com.talroren.patient.presentation.home.card.model.StageViewItem
import com.talroren.patient.presentation.util.chart.WeekChartView

data class PatientCardViewState(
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
    @JvmField var currentPercentLoad: Int,
    var currentDataLoad: CharSequence,
    var isEnabledChangeButton: Boolean,
    var isEnabledPreviousButton: Boolean,
    var isEnabledNextButton: Boolean,
    var isVisibleShareProgram: Boolean,
    var isVisibleChangeCurrentLoad: Boolean,
    var currentStage: Stage?,
) : BatteryStateBase() {

    // The names the card's view model writes these fields by.
    var battery: BatteryPackage?
        get() = batteries
        set(value) { batteries = value ?: BatteryPackage.EMPTY }
    /**
     * Each reference is bound in the instance's own initializer, so after copy the aliases point
     * at the copy's fields, not the original's.
     */
    var weekNumber by this::currentWeekNumber
    var weekSteps by this::currentStepsCount
    var durationDate by this::currentWeekDate
    var pieStages by this::weekTotalSteps
    var loadPercent by this::currentPercentLoad
    var loadText by this::currentDataLoad
    var isPreviousEnabled by this::isEnabledPreviousButton
    var isNextEnabled by this::isEnabledNextButton
    /** The program is the patient's own (no other doctor leads it): it may be shared. */
    var isCurrentDoctor by this::isVisibleShareProgram
    /** The program runs: its current load may be changed. */
    var isInProgressStarted by this::isVisibleChangeCurrentLoad

    /**
     * The argument order differs from the constructor's: stages comes first here but ninth there,
     * isProgramActive fills isEnabledChangeButton and inProgressStage fills currentStage. For
     * example, invoke(stages, battery, …) stores battery as batteries and stages as the ninth
     * field.
     */
    companion object {
        /** The first state of the card, from the view model's names of its fields. */
        operator fun invoke(
            stages: List<StageViewItem>, battery: BatteryPackage, isVisibleBatteries: Boolean, isShowNoData: Boolean,
            weekNumber: Int, weekSteps: Int, durationDate: String, weekDays: List<WeekChartView.DayDataEntry>,
            pieStages: List<PieStageAdapter.PieStage>, currentDayNumber: Int, loadPercent: Int, loadText: CharSequence,
            isProgramActive: Boolean, isPreviousEnabled: Boolean, isNextEnabled: Boolean, isCurrentDoctor: Boolean,
            isInProgressStarted: Boolean, inProgressStage: Stage?
        ) = PatientCardViewState(
            battery, isVisibleBatteries, isShowNoData, weekNumber, weekSteps, durationDate, weekDays, pieStages, stages,
            currentDayNumber, loadPercent, loadText, isProgramActive, isPreviousEnabled, isNextEnabled, isCurrentDoctor,
            isInProgressStarted, inProgressStage
        )
    }
}
