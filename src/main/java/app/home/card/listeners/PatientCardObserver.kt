/*
 * Copies each emitted PatientCardViewState onto the card fragment's binding; a null emission
 * leaves every view as it is. Every emission builds fresh PieStageAdapter and StageViewAdapter
 * instances from the state's lists, so pages and stage rows are redrawn from scratch rather than
 * diffed. The week section shows either the no-data label or the week labels, never both. The
 * scrolling content's bottom padding depends on whether the change-load control is shown.
 */
package app.home.card.listeners

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import app.analytics.pie.PieStageAdapter
import app.home.stage.adapter.StageViewAdapter
import com.raldavo.core.setEnabledWithAlpha
import com.talroren.patient.R
import com.talroren.patient.presentation.home.card.PatientCardFragment

internal class PatientCardObserver(
    private val fragment: PatientCardFragment
) : Observer<PatientCardViewState?> {

    override fun onChanged(state: PatientCardViewState?) {
        state?.run {
            with(fragment.binding) {
                // isShowNoData decides both sides: true shows tvLabelNoData and hides the two week
                // labels, false does the reverse.
                tvLabelNoData.isVisible = isShowNoData
                tvLabelCurrentWeek.isVisible = isShowNoData.not()
                tvWeekNumber.isVisible = isShowNoData.not()
                batteryLevel.apply {
                    isVisible = isVisibleBatteries
                    // The level is set up even while the view is hidden, so it already holds the
                    // current batteries when it becomes visible.
                    setupLevel(batteries)
                }
                tvLabelCurrentWeek.text = fragment.resources.getString(R.string.current_week_format, currentWeekNumber)
                tvWeekNumber.text = fragment.resources.getString(R.string.current_week_format, currentWeekNumber)
                hintText.text = currentStepsCount.toString()
                valueText.text = currentWeekDate
                timeText.text = currentWeekDate
                weekChart.setupData(weekDays)
                // PieStageAdapter keeps the list it is given, so each new weekTotalSteps needs a
                // new adapter here.
                vpTotalPie.adapter = PieStageAdapter(fragment.requireContext(), weekTotalSteps)
                // The indicator is bound again after the adapter is replaced.
                pageIndicator.setViewPager2(vpTotalPie)
                ivWeekPrevious.setEnabledWithAlpha(isEnabledPreviousButton)
                ivWeekNext.setEnabledWithAlpha(isEnabledNextButton)
                // Current Data Load
                dateText.text = fragment.resources.getString(
                    R.string.label_current_day_rehab_format,
                    currentDayNumber.toString()
                )
                unitText.text = fragment.resources.getString(R.string.label_current_percent_load_format, currentDataLoad)
                recyclerView.adapter = StageViewAdapter(fragment.requireContext(), stages)
                statusText.text = currentDataLoad
                loadingIndicator.setProgress(currentPercentLoad)
                primaryButton.isEnabled = isEnabledChangeButton
                btnShareProgram.isVisible = isVisibleShareProgram
                controlChangeWeight.isVisible = isVisibleChangeCurrentLoad
                scrollContent.apply {
                    // setPadding here resolves to scrollContent, since ViewGroup.LayoutParams has
                    // no such method; updateLayoutParams then assigns the params back, which
                    // requests a layout. With isVisibleChangeCurrentLoad true the bottom padding
                    // is the pixel size of size_156dp, otherwise that of size_64dp.
                    updateLayoutParams {
                        val padding = fragment.resources.getDimensionPixelSize(
                            if (isVisibleChangeCurrentLoad) R.dimen.size_156dp else R.dimen.size_64dp
                        )
                        setPadding(0, 0, 0, padding)
                    }
                }

            }
        }
    }
}
