package app.home.general;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.ChartDashboardBinding;
import app.chart.view.NormalRangeUpdater;
import app.chart.steps.model.StepViewItem;
import app.util.DateFormats;

import b.q.w;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.GeneralFragment;
import com.talroren.patient.presentation.util.chart.GeneralChartView;
import com.raldavo.core.CoreFragment;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Renders the chart dashboard from the general view state. A null state is ignored.
 */
public final class GeneralStatsObserver implements w {
    public final GeneralFragment fragment;

    @Override // b.q.w
    public final void a(Object obj) {
        CoreFragment coreFragment = this.fragment;
        GeneralViewState generalViewState = (GeneralViewState) obj;
        GeneralFragment.CompanionObject companion = GeneralFragment.Companion;
        Intrinsics.f(coreFragment, "this$0");
        if (generalViewState != null) {
            ((ChartDashboardBinding) coreFragment.getBinding()).titleText.setText(generalViewState.title);
            ((ChartDashboardBinding) coreFragment.getBinding()).bodyText.setText(generalViewState.todayLoadTitle);
            ((ChartDashboardBinding) coreFragment.getBinding()).chartView.setSteps(generalViewState.steps);
            GeneralChartView generalChartView = ((ChartDashboardBinding) coreFragment.getBinding()).chartView;
            // This takes the last step, or null when the list is empty.
            StepViewItem stepViewItem = (StepViewItem) f.n.i_2.v(generalViewState.steps);
            // Timestamps are in seconds and Date needs milliseconds, so 1700000000 becomes
            // 1700000000000. The long casts keep the product from overflowing int.
            Date lastStepDate = stepViewItem == null ? null : new Date(((long) stepViewItem.timestamp) * ((long) 1000));
            TextView textView = generalChartView.viewBinding.lastStepTimeText;
            // With no steps, the label shows "now" instead of a time.
            if (lastStepDate == null) {
                textView.setText(R.string.label_now);
            } else {
                Resources resources = generalChartView.getResources();
                Object[] objArr = new Object[1];
                DateFormats dateFormats = DateFormats.INSTANCE;
                SimpleDateFormat simpleDateFormat = DateFormats.timeFormat;
                objArr[0] = simpleDateFormat.format(lastStepDate);
                textView.setText(resources.getString(R.string.label_last_step_time_format, objArr));
            }
            GeneralChartView generalChartView2 = ((ChartDashboardBinding) coreFragment.getBinding()).chartView;
            int minLoad = generalViewState.currentMinRehabilitationLoadPercent;
            int maxLoad = generalViewState.currentMaxRehabilitationLoadPercent;
            // This is posted so it runs after the chart area has been laid out. Note the argument
            // order: max comes before min.
            generalChartView2.viewBinding.chartArea.post(new NormalRangeUpdater(maxLoad, minLoad, generalChartView2));
            ((ChartDashboardBinding) coreFragment.getBinding()).chartView.updateMeasure(generalViewState.maxStepWeight, generalViewState.displayMeasureType, generalViewState.measure);
            View view = ((ChartDashboardBinding) coreFragment.getBinding()).batteryView;
            Intrinsics.e(view, "binding.batteryLevel");
            view.setVisibility(generalViewState.isVisibleBatteries ? 0 : 8);
            ((ChartDashboardBinding) coreFragment.getBinding()).batteryView.setupLevel(generalViewState.batteries);
            View button = ((ChartDashboardBinding) coreFragment.getBinding()).actionButton;
            Intrinsics.e(button, "binding.btnSupport");
            // the support button is shown only while neither the demo info nor the batteries are shown
            int showSupport = 1;
            // This shows the support button only when both flags are false. If either flag is
            // true, the button is GONE.
            button.setVisibility(((generalViewState.isVisibleInfoDemo || generalViewState.isVisibleBatteries) ? 0 : showSupport) != 0 ? 0 : 8);
            View imageView = ((ChartDashboardBinding) coreFragment.getBinding()).squareImage;
            Intrinsics.e(imageView, "binding.ivDemoInfoAction");
            imageView.setVisibility(!generalViewState.isVisibleInfoDemo ? 8 : 0);
            ((ChartDashboardBinding) coreFragment.getBinding()).firstIconButton.setEnabled(generalViewState.isEnabledNotificationButton);
        }
    }

    public GeneralStatsObserver(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
