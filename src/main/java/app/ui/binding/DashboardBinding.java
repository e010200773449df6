/*
 * Holds typed references to a home-screen layout with a battery indicator, a weekly chart, a
 * ViewPager2 with a dots indicator, a pull-to-refresh container and several texts. The constructor
 * is the only way to build it here: it receives twenty-nine views by position and keeps fourteen.
 * getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.home.general.view.BatteryLevelView;
import com.talroren.patient.presentation.util.chart.WeekChartView;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BatteryLevelView batteryLevelView;

  @NonNull
  public final WeekChartView weekChartView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final PDSquareImageView leftImageView;

  @NonNull
  public final PDSquareImageView rightImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  @NonNull
  public final PDTextView dateText;

  @NonNull
  public final PDTextView amountText;

  @NonNull
  public final PDTextView statusText;

  @NonNull
  public final PDTextView labelText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Positions decide the fields, not names. The PDImageView parameter named leftImageView is
   * dropped, and the twelfth argument, bottomImageView, fills leftImageView. stoolText fills
   * dateText, while the parameter named dateText is dropped. homeSwipeRefresh fills
   * swipeRefreshLayout, and chartView fills weekChartView. The other dropped views include
   * bottomContentView, infoLayout, backgroundView, contentLayout, endGuideline, topView,
   * headerView, scrollView, legendSection, stoolDateText, stoolLabelText, valueText and
   * statusBarSizeView.
   */
  public DashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryLevelView batteryLevelView, @NonNull ConstraintLayout bottomContentView,
      @NonNull WeekChartView chartView, @NonNull PDConstraintLayout infoLayout,
      @NonNull PDView backgroundView, @NonNull DotsIndicator dotsIndicator,
      @NonNull PDConstraintLayout contentLayout, @NonNull Guideline endGuideline,
      @NonNull PDImageView leftImageView, @NonNull PDSquareImageView topView,
      @NonNull PDSquareImageView bottomImageView, @NonNull PDSquareImageView rightImageView,
      @NonNull PDFrameLayout headerView,
      @NonNull SwipeRefreshLayout homeSwipeRefresh, @NonNull ScrollView scrollView,
      @NonNull PDConstraintLayout legendSection, @NonNull PDTextView titleText,
      @NonNull PDTextView subtitleText,
      @NonNull PDTextView stoolDateText, @NonNull PDTextView stoolLabelText,
      @NonNull PDTextView stoolText,
      @NonNull PDTextView valueText, @NonNull PDTextView dateText, @NonNull PDTextView amountText,
      @NonNull PDTextView statusText, @NonNull PDTextView labelText,
      @NonNull StatusBarSizeView statusBarSizeView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.batteryLevelView = batteryLevelView;
    this.weekChartView = chartView;
    this.dotsIndicator = dotsIndicator;
    // topView, bottomImageView and rightImageView share the PDSquareImageView type, so a call that
    // swaps two of them still compiles but puts a different view in leftImageView or
    // rightImageView.
    this.leftImageView = bottomImageView;
    this.rightImageView = rightImageView;
    this.swipeRefreshLayout = homeSwipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = stoolText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
