/*
 * Refreshes the chart when items are inserted into a watched RecyclerView adapter, queuing
 * GeneralChartRefreshTask on the chart view instead of running it at once; other adapter changes
 * do not trigger it.
 */
package app.chart.view

import androidx.recyclerview.widget.RecyclerView
import com.talroren.patient.presentation.util.chart.GeneralChartView

internal class ChartDataObserver(private val chartView: GeneralChartView) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        chartView.binding.viewChart.post(GeneralChartRefreshTask(chartView))
    }
}
