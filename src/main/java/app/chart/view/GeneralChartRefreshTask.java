package app.chart.view;

import com.talroren.patient.presentation.util.chart.GeneralChartView;

/**
 * Posted task that scrolls the chart list to the last item the chart adapter reports.
 */
public final class GeneralChartRefreshTask implements Runnable {
    public final GeneralChartView chartView;

    public GeneralChartRefreshTask(GeneralChartView chartView) {
        this.chartView = chartView;
    }

    @Override
    public final void run() {
        chartView.binding.rvSteps.scrollToPosition(GeneralChartView.adapterOf(chartView).getItemCount() - 1);
    }
}
