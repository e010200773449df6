/*
 * Applies each analytics view state to the held fragment's dashboard binding. It sets the
 * visibility of the no-data, week and battery views, and the text of the week, steps and date
 * labels. It also loads the week graph data, installs a new pie pager adapter, and sets the
 * enabled state and alpha of both week arrows. Every view is fetched again through the fragment's
 * getBinding on each access, so the values go to whatever binding the fragment holds at call time.
 */
package app.analytics2;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import b.q.w;

import com.talroren.patient.R;
import com.talroren.patient.presentation.home.analytics.AnalyticsFragment;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import app.analytics.pie.PieStageAdapter;
import app.ui.binding.DashboardBinding;

import java.util.List;

public final class AnalyticsDataObserver implements w {
    public final AnalyticsFragment fragment;

    @Override
    public final void a(Object value) {
        AnalyticsViewState state = (AnalyticsViewState) value;
        // A null state leaves every view unchanged.
        if (state != null) {
            View tvLabelNoData = ((DashboardBinding) fragment.getBinding()).tvLabelNoData;
            // isShowNoData switches two groups. When it is true, the no-data label shows and the
            // current-week label and week number are gone. When it is false, the reverse holds.
            tvLabelNoData.setVisibility(state.isShowNoData ? View.VISIBLE : View.GONE);
            View tvLabelCurrentWeek = ((DashboardBinding) fragment.getBinding()).tvLabelCurrentWeek;
            tvLabelCurrentWeek.setVisibility(!state.isShowNoData ? View.VISIBLE : View.GONE);
            View tvWeekNumber = ((DashboardBinding) fragment.getBinding()).tvWeekNumber;
            tvWeekNumber.setVisibility(!state.isShowNoData ? View.VISIBLE : View.GONE);
            View batteryLevel = ((DashboardBinding) fragment.getBinding()).batteryLevel;
            batteryLevel.setVisibility(state.isVisibleBatteries ? View.VISIBLE : View.GONE);
            ((DashboardBinding) fragment.getBinding()).batteryLevel.setupLevel(state.batteries);
            ((DashboardBinding) fragment.getBinding()).tvLabelCurrentWeek
                    .setText(fragment.getResources().getString(R.string.current_week_format, Integer.valueOf(state.currentWeekNumber)));
            ((DashboardBinding) fragment.getBinding()).tvWeekNumber
                    .setText(fragment.getResources().getString(R.string.current_week_format, Integer.valueOf(state.currentWeekNumber)));
            ((DashboardBinding) fragment.getBinding()).tvCurrentStepsValue.setText(String.valueOf(state.currentStepsCount));
            ((DashboardBinding) fragment.getBinding()).tvWeekDates.setText(state.currentWeekDate);
            ((DashboardBinding) fragment.getBinding()).totalDaysText.setText(state.currentWeekDate);
            ((DashboardBinding) fragment.getBinding()).wvWeekGraph.setupData(state.weekDays);
            ViewPager2 vpTotalPie = ((DashboardBinding) fragment.getBinding()).vpTotalPie;
            Context context = fragment.requireContext();
            List<PieStageAdapter.PieStage> items = state.weekTotalSteps;
            // A new adapter is built from weekTotalSteps for every state and replaces the previous
            // pages. The dots indicator is then bound to the same pager again.
            vpTotalPie.setAdapter(new PieStageAdapter(context, items));
            BaseDotsIndicator dotsIndicator = ((DashboardBinding) fragment.getBinding()).dotsIndicator;
            ViewPager2 pager = ((DashboardBinding) fragment.getBinding()).vpTotalPie;
            dotsIndicator.setViewPager2(pager);
            // Week buttons are dimmed while disabled
            ((DashboardBinding) fragment.getBinding()).ivWeekPrevious.setEnabled(state.isEnabledPreviousButton);
            View ivWeekPrevious = ((DashboardBinding) fragment.getBinding()).ivWeekPrevious;
            boolean isEnabledPrevious = state.isEnabledPreviousButton;
            // Example: isEnabledPreviousButton false gives a disabled arrow at alpha 0.5, and true
            // gives alpha 1.0. The next arrow below uses the same mapping, written with the
            // condition inverted.
            ivWeekPrevious.setAlpha(isEnabledPrevious ? 1.0F : 0.5F);
            ((DashboardBinding) fragment.getBinding()).ivWeekNext.setEnabled(state.isEnabledNextButton);
            View ivWeekNext = ((DashboardBinding) fragment.getBinding()).ivWeekNext;
            boolean isEnabledNext = state.isEnabledNextButton;
            ivWeekNext.setAlpha(!isEnabledNext ? 0.5F : 1.0F);
        }
    }

    public AnalyticsDataObserver(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }
}
