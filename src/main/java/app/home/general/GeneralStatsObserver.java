/*
 * Renders each GeneralViewState into the main dashboard. It sets the title and body texts, the
 * step chart and its last-step time label, the normal load range, the measure settings, the
 * battery view, and whether the action button and demo image are visible. The normal range update
 * is posted to the chart view and runs later; all other updates apply immediately.
 */
package app.home.general;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.ChartDashboardBinding;
import app.chart.view.NormalRangeUpdater;
import app.chart.steps.model.StepViewItem;
import app.util.DateFormats;

import androidx.lifecycle.Observer;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.talroren.patient.presentation.util.chart.GeneralChartView;
import com.raldavo.core.CoreFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GeneralStatsObserver implements Observer<Object> {
    public final GeneralFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CoreFragment coreFragment = this.fragment;
        GeneralViewState generalViewState = (GeneralViewState) obj;
        // A null state changes nothing, and the previous rendering stays.
        if (generalViewState != null) {
            ((ChartDashboardBinding) coreFragment.getBinding()).titleText.setText(generalViewState.title);
            ((ChartDashboardBinding) coreFragment.getBinding()).bodyText.setText(generalViewState.todayLoadTitle);
            ((ChartDashboardBinding) coreFragment.getBinding()).chartView.setSteps(generalViewState.steps);
            GeneralChartView generalChartView = ((ChartDashboardBinding) coreFragment.getBinding()).chartView;
            // Only the last step feeds the label. An empty list yields null, and the label then
            // shows the "now" string.
            StepViewItem stepViewItem = (StepViewItem) kotlin.collections.CollectionsKt.lastOrNull(generalViewState.steps);
            // The timestamp is in seconds and is widened to long before multiplying by 1000. For
            // example, 3000000 s gives 3000000000 ms, which is above the int maximum of
            // 2147483647.
            Date lastStepDate = stepViewItem == null ? null : new Date(((long) stepViewItem.timestamp) * ((long) 1000));
            TextView textView = generalChartView.binding.lastStepTimeText;
            if (lastStepDate == null) {
                textView.setText(R.string.label_now);
            } else {
                Resources resources = generalChartView.getResources();
                Object[] objArr = new Object[1];
                SimpleDateFormat simpleDateFormat = DateFormats.INSTANCE.getTimeFormat();
                objArr[0] = simpleDateFormat.format(lastStepDate);
                textView.setText(resources.getString(R.string.label_last_step_time_format, objArr));
            }
            GeneralChartView generalChartView2 = ((ChartDashboardBinding) coreFragment.getBinding()).chartView;
            int minLoad = generalViewState.currentMinRehabilitationLoadPercent;
            int maxLoad = generalViewState.currentMaxRehabilitationLoadPercent;
            // The range is set through viewChart's post, so it runs on the UI thread after this
            // method returns rather than inline. The arguments go max first, then min.
            generalChartView2.binding.viewChart.post(new NormalRangeUpdater(maxLoad, minLoad, generalChartView2));
            ((ChartDashboardBinding) coreFragment.getBinding()).chartView.updateMeasure(generalViewState.maxStepWeight, generalViewState.displayMeasureType, generalViewState.measure);
            View view = ((ChartDashboardBinding) coreFragment.getBinding()).batteryView;
            // Hiding the battery view does not skip setupLevel; the levels are passed to the view
            // either way.
            view.setVisibility(generalViewState.isVisibleBatteries ? View.VISIBLE : View.GONE);
            ((ChartDashboardBinding) coreFragment.getBinding()).batteryView.setupLevel(generalViewState.getBatteries());
            View button = ((ChartDashboardBinding) coreFragment.getBinding()).actionButton;
            // the support button is shown only while neither the demo info nor the batteries are shown
            int showSupport = 1;
            button.setVisibility(((generalViewState.isVisibleInfoDemo || generalViewState.isVisibleBatteries) ? 0 : showSupport) != 0 ? View.VISIBLE : View.GONE);
            View imageView = ((ChartDashboardBinding) coreFragment.getBinding()).squareImage;
            // The demo image and the action button are never both visible: the image shows exactly
            // when isVisibleInfoDemo is true, and that hides the button.
            imageView.setVisibility(!generalViewState.isVisibleInfoDemo ? View.GONE : View.VISIBLE);
            ((ChartDashboardBinding) coreFragment.getBinding()).firstIconButton.setEnabled(generalViewState.isEnabledNotificationButton);
        }
    }

    public GeneralStatsObserver(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
