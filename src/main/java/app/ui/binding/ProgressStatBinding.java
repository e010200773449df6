/*
 * Holds typed references to a step-statistics panel rooted in a ConstraintLayout. The panel has a
 * connect state and a steps state, each in its own container, plus three LoadStatView rows, a
 * circular progress indicator and a step chart. bind looks up views by id and feeds them by
 * position into a twenty-one-parameter constructor that keeps thirteen of them.
 * ChartDashboardBinding.bind calls this bind on its dayStatsContainer view to build its
 * statsPanel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.home.general.view.LoadStatView;
import com.talroren.patient.presentation.home.general.view.StepProgressTextView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressStatBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDMaterialButton connectButton;

   @NonNull public final LoadStatView normalStepView;

   @NonNull public final LoadStatView highStepView;

   @NonNull public final LoadStatView lowStepView;

   @NonNull public final PDSquareImageView toggleButton;

   @NonNull public final ConstraintLayout containerNeedConnectDevice;

   @NonNull public final PDTextView lastConnectedText;

   @NonNull public final CircularProgressIndicator progressBar;

   @NonNull public final ConstraintLayout containerStepsCount;

   @NonNull public final PDTextView syncedDateText;

   @NonNull public final PDTextView stepsCountText;

   @NonNull public final StepProgressTextView stepsChart;

   /**
    * Of the twenty-one parameters, thirteen are stored. actionButton becomes connectButton.
    * statOne, statTwo and statThree become normalStepView, highStepView and lowStepView.
    * progressIndicator becomes progressBar and stepProgress becomes stepsChart. contentFrame,
    * errorView, loadingImage and retryButton are dropped, along with four of the text parameters.
    */
   public ProgressStatBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDMaterialButton actionButton,
           @NonNull PDSquareImageView shareButton, @NonNull PDConstraintLayout contentFrame,
           @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout emptyStateLayout,
           @NonNull PDView errorView, @NonNull LoadStatView statOne,
           @NonNull PDImageView loadingImage, @NonNull PDSquareImageView retryButton, @NonNull LoadStatView statTwo,
           @NonNull LoadStatView statThree, @NonNull CircularProgressIndicator progressIndicator,
           @NonNull PDTextView subheadingText, @NonNull PDTextView titleText, @NonNull PDTextView emptyTitleText,
           @NonNull PDTextView emptySubText, @NonNull PDTextView primaryValueText, @NonNull PDTextView timeText,
           @NonNull PDTextView valueText, @NonNull StepProgressTextView stepProgress) {
      this.rootView = rootView;
      this.connectButton = actionButton;
      // toggleButton holds the shareButton argument, the first PDSquareImageView; retryButton is
      // a second one of the same type and is dropped.
      this.toggleButton = shareButton;
      // containerNeedConnectDevice and containerStepsCount take headerLayout and emptyStateLayout, the second and
      // third ConstraintLayout arguments after rootView.
      this.containerNeedConnectDevice = headerLayout;
      this.containerStepsCount = emptyStateLayout;
      this.normalStepView = statOne;
      this.highStepView = statTwo;
      this.lowStepView = statThree;
      this.progressBar = progressIndicator;
      // stepsCountText takes the titleText parameter, the second PDTextView argument.
      this.stepsCountText = titleText;
      // syncedDateText takes primaryValueText and lastConnectedText takes timeText; the other four PDTextView
      // arguments are not kept.
      this.syncedDateText = primaryValueText;
      this.lastConnectedText = timeText;
      this.stepsChart = stepProgress;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ProgressStatBinding bind(@NonNull View rootView) {
      // Each null falls on a parameter the constructor drops. In order: btnConnect fills
      // connectButton and btnOpen fills toggleButton. containerNeedConnectDevice and
      // containerStepsCount fill the two containers. normalStepView, highStepView and lowStepView
      // fill the three stat rows, and pbSteps fills progressBar. tvStepsCount, tvSyncedDate and
      // tvLastConnected fill the three kept texts, and tvSteps fills stepsChart. Passing a null
      // root makes the first findViewById throw NullPointerException.
      return new ProgressStatBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnConnect),
              rootView.findViewById(R.id.btnOpen), null, rootView.findViewById(R.id.containerNeedConnectDevice),
              rootView.findViewById(R.id.containerStepsCount), null, rootView.findViewById(R.id.normalStepView), null,
              null, rootView.findViewById(R.id.highStepView), rootView.findViewById(R.id.lowStepView),
              rootView.findViewById(R.id.pbSteps), null, rootView.findViewById(R.id.tvStepsCount), null, null,
              rootView.findViewById(R.id.tvSyncedDate), rootView.findViewById(R.id.tvLastConnected), null,
              rootView.findViewById(R.id.tvSteps));
   }
}
