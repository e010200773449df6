/*
 * Renders each new StatsViewState into the dashboard's stats panel. Connection state gates the
 * panel: scrolling, panel enabling, and which container is shown (need-connect or steps-count) all
 * follow isDeviceConnected. Step counts feed both the progress bar and the steps chart. The sync
 * and last-connection dates share one dotted date-time format and fill localized string templates.
 */
package app.home.general;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.ChartDashboardBinding;
import app.util.DateFormats;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.general.GeneralFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GeneralStateObserver implements Observer<Object> {
    public final GeneralFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        GeneralFragment generalFragment = this.fragment;
        StatsViewState statsViewState = (StatsViewState) obj;
        // A null state skips every update, so the views keep what the last non-null state set.
        if (statsViewState != null) {
            ((ChartDashboardBinding) generalFragment.getBinding()).scrollView.setEnabledScroll(statsViewState.isDeviceConnected);
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.getRoot().setEnabled(statsViewState.isDeviceConnected);
            View linearLayout = ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.containerNeedConnectDevice;
            // The two containers are exclusive: for any state, exactly one of need-connect and
            // steps-count is visible.
            linearLayout.setVisibility(!statsViewState.isDeviceConnected ? View.VISIBLE : View.GONE);
            View view = ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.containerStepsCount;
            view.setVisibility(statsViewState.isDeviceConnected ? View.VISIBLE : View.GONE);
            // Full-progress mode fixes both max and progress at 10, giving a full bar whatever the
            // counts. Otherwise, for example, goal 8000 and today 2000 fill a quarter of the bar.
            if (statsViewState.isDisplayFullProgressSteps) {
                ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.progressBar.setMax(10);
                ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.progressBar.setProgress(10);
            } else {
                ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.progressBar.setMax(statsViewState.goalTodayStepCount);
                ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.progressBar.setProgress(statsViewState.todayStepCount);
            }
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.stepsChart.setProgress(statsViewState.todayStepCount, statsViewState.goalTodayStepCount, statsViewState.isDisplayTotalCountSteps);
            TextView textView = ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.syncedDateText;
            Resources resources = generalFragment.getResources();
            Object[] objArr = new Object[1];
            Date date = statsViewState.lastSyncDate;
            // The format is fetched once and reused for both dates below.
            SimpleDateFormat simpleDateFormat = DateFormats.INSTANCE.getDottedDateTimeFormat();
            String format = simpleDateFormat.format(date);
            // An empty string replaces a null format result, so the template never receives null.
            if (format == null) {
                format = "";
            }
            objArr[0] = format;
            textView.setText(resources.getString(R.string.label_synced_date_format, objArr));
            TextView textView2 = ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.lastConnectedText;
            Resources resources2 = generalFragment.getResources();
            Object[] objArr2 = new Object[1];
            Date date2 = statsViewState.lastConnectedDate;
            String format2 = simpleDateFormat.format(date2);
            if (format2 == null) {
                format2 = "";
            }
            objArr2[0] = format2;
            textView2.setText(resources2.getString(R.string.label_last_connection_date_format, objArr2));
            // This is the same view as textView2. Only the last-connection text follows
            // isShowInfoDate; the synced date text stays visible.
            TextView textView3 = ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.lastConnectedText;
            // Hidden as INVISIBLE, so the layout keeps its place
            textView3.setVisibility(!statsViewState.isShowInfoDate ? View.INVISIBLE : View.VISIBLE);
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.stepsCountText.setText(String.valueOf(statsViewState.goalTodayStepCount));
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.normalStepView.setValue(statsViewState.normalStepCount);
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.highStepView.setValue(statsViewState.highStepCount);
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.lowStepView.setValue(statsViewState.lowStepCount);
            ((ChartDashboardBinding) generalFragment.getBinding()).statsPanel.connectButton.setEnabled(statsViewState.isConnectButtonEnabled);
        }
    }

    /**
     * The fragment supplies the binding and resources for every update, so its binding has to
     * exist whenever a value arrives.
     */
    public GeneralStateObserver(GeneralFragment generalFragment) {
        this.fragment = generalFragment;
    }
}
