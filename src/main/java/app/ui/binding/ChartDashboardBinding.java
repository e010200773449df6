/*
 * Holds typed references to the views of a dashboard layout whose root is a ConstraintLayout. The
 * static bind looks each view up by resource id under that root and passes the results by position
 * into the constructor. The constructor keeps fifteen of its twenty-three arguments in public
 * final fields and accepts the other eight without storing them. The stats panel field is a nested
 * ProgressStatBinding, so callers reach its inner views through statsPanel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.home.general.view.BatteryLevelView;
import com.talroren.patient.presentation.home.general.view.ControlScrollView;
import com.talroren.patient.presentation.home.general.view.GeneralIconButton;
import com.talroren.patient.presentation.util.chart.GeneralChartView;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ChartDashboardBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final LinearLayout linearContainer;

   @NonNull public final ControlScrollView scrollView;

   @NonNull public final FloatingActionButton fab;

   @NonNull public final View separator;

   @NonNull public final BatteryLevelView batteryView;

   @NonNull public final ProgressStatBinding statsPanel;

   @NonNull public final PDSquareImageView squareImage;

   @NonNull public final ProgressBar progressBar;

   @NonNull public final GeneralChartView chartView;

   @NonNull public final GeneralIconButton secondIconButton;

   @NonNull public final PDMaterialButton actionButton;

   @NonNull public final PDTextView titleText;

   @NonNull public final PDTextView bodyText;

   @NonNull public final GeneralIconButton firstIconButton;

   /**
    * Field names do not follow parameter names. chapterButton and infoButton become
    * firstIconButton and secondIconButton, and showMoreButton becomes actionButton.
    * previousScreenButton becomes fab and gradientDivider becomes squareImage. typingProgress and
    * typingLayout become progressBar and linearContainer, themeNameText and emotionsText become
    * titleText and bodyText, and the plain View pointsText becomes separator. headerLayout,
    * bottomLayout, guideline, dotView, timeBarImage, linearProgressIndicator, storyTitleText and
    * statusBar are not stored.
    */
   public ChartDashboardBinding(
           @NonNull ConstraintLayout rootView, @NonNull BatteryLevelView batteryView,
           @NonNull GeneralIconButton chapterButton, @NonNull GeneralIconButton infoButton,
           @NonNull PDMaterialButton showMoreButton, @NonNull PDConstraintLayout headerLayout,
           @NonNull GeneralChartView chartView, @NonNull ProgressStatBinding statsPanel,
           @NonNull FloatingActionButton previousScreenButton, @NonNull PDConstraintLayout bottomLayout,
           @NonNull Guideline guideline, @NonNull PDSquareImageView gradientDivider,
           @NonNull PDImageView dotView, @NonNull PDImageView timeBarImage,
           @NonNull ProgressBar typingProgress, @NonNull LinearLayout typingLayout,
           @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull ControlScrollView scrollView,
           @NonNull PDTextView storyTitleText, @NonNull PDTextView themeNameText, @NonNull PDTextView emotionsText,
           @NonNull View pointsText, @NonNull StatusBarSizeView statusBar) {
      this.rootView = rootView;
      this.batteryView = batteryView;
      this.firstIconButton = chapterButton;
      this.secondIconButton = infoButton;
      this.actionButton = showMoreButton;
      this.chartView = chartView;
      this.statsPanel = statsPanel;
      this.fab = previousScreenButton;
      this.squareImage = gradientDivider;
      this.progressBar = typingProgress;
      this.linearContainer = typingLayout;
      this.scrollView = scrollView;
      this.titleText = themeNameText;
      this.bodyText = emotionsText;
      this.separator = pointsText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ChartDashboardBinding bind(@NonNull View rootView) {
      // Arguments match constructor parameters by position, so swapping two lookups of the same
      // type still compiles and rewires their fields. Every null here lands on one of the eight
      // parameters the constructor drops. For example, tvTitle fills themeNameText and ends in
      // titleText, and viewOffsetStats fills pointsText and ends in separator.
      // ProgressStatBinding.bind runs first and calls findViewById on the dayStatsContainer view,
      // so that view must exist under this root. A root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new ChartDashboardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.batteryLevel),
              rootView.findViewById(R.id.btnAlertSettings), rootView.findViewById(R.id.btnMainSupport),
              rootView.findViewById(R.id.btnSupport), null, rootView.findViewById(R.id.chart),
              ProgressStatBinding.bind(rootView.findViewById(R.id.dayStatsContainer)),
              rootView.findViewById(R.id.fabClearDevice), null, null, rootView.findViewById(R.id.ivDemoInfoAction),
              null, null, rootView.findViewById(R.id.pbLoad), rootView.findViewById(R.id.pbLoadProgram), null,
              rootView.findViewById(R.id.scrollDayStats), null, rootView.findViewById(R.id.tvTitle),
              rootView.findViewById(R.id.tvTodayLoad), rootView.findViewById(R.id.viewOffsetStats), null);
   }
}
