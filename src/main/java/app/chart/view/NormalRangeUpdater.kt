/*
 * Sizes and shows the normal-range band on the chart from two percentages of the chart's height,
 * then picks divider and band backgrounds by whether the low bound is at or below zero. As a
 * Runnable it is meant to be posted, so the chart view has been laid out; a height of zero gives a
 * zero-height band.
 */
package app.chart.view

import android.view.View
import android.view.ViewGroup
import com.talroren.patient.R
import com.talroren.patient.presentation.util.chart.GeneralChartView

internal class NormalRangeUpdater(
    private val highPercent: Int,
    private val lowPercent: Int,
    private val chartView: GeneralChartView
) : Runnable {
    override fun run() {
        // Example: a 400 px chart with highPercent 60 and lowPercent 40 gives an 80 px band.
        val offsetDistance = (chartView.binding.viewChart.height / 100f * (highPercent - lowPercent))

        // Percentages count from the bottom, so the band's top sits (100 - highPercent) percent
        // down: 160 px in the example, and 154 px after the 3 dp lift at density 2.
        val chartHeight = (chartView.binding.viewChart.height / 100f * (100 - highPercent))
        val stepTextHeight = chartHeight - 3 * chartView.resources.displayMetrics.density

        chartView.binding.viewNormalRange.visibility = View.VISIBLE

        val normalRangeLayoutParams = chartView.binding.viewNormalRange.layoutParams as ViewGroup.MarginLayoutParams
        normalRangeLayoutParams.height = offsetDistance.toInt()
        normalRangeLayoutParams.topMargin = stepTextHeight.toInt()
        chartView.binding.viewNormalRange.layoutParams = normalRangeLayoutParams
        // A low bound at or below zero reaches the chart's base, which gets the filled band and
        // white divider.
        if (lowPercent <= 0) {
            chartView.binding.viewStepsDivider.setBackgroundResource(R.drawable.background_steps_divider_white)
            chartView.binding.viewNormalRange.setBackgroundResource(R.drawable.drawable_normal_range_fill_step)
        } else {
            chartView.binding.viewStepsDivider.setBackgroundResource(R.drawable.background_steps_divider)
            chartView.binding.viewNormalRange.setBackgroundResource(R.drawable.drawable_normal_range_step)
        }
    }
}
