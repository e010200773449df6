package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.home.general.view.LoadStatView;
import com.talroren.patient.presentation.home.general.view.StepProgressTextView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Several fields are filled from parameters with different names, so the field name alone does not
 * tell which argument it holds.
 */
public final class ProgressStatBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDMaterialButton actionButton;

   @NonNull public final LoadStatView statOne;

   @NonNull public final LoadStatView statTwo;

   @NonNull public final LoadStatView statThree;

   @NonNull public final PDSquareImageView thumbnailImage;

   @NonNull public final ConstraintLayout contentLayout;

   @NonNull public final PDTextView captionText;

   @NonNull public final CircularProgressIndicator progressIndicator;

   @NonNull public final ConstraintLayout statusLayout;

   @NonNull public final PDTextView valueText;

   @NonNull public final PDTextView titleText;

   @NonNull public final StepProgressTextView stepProgress;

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
      this.actionButton = actionButton;
      // thumbnailImage holds the shareButton argument, the first PDSquareImageView; retryButton is
      // a second one of the same type and is dropped.
      this.thumbnailImage = shareButton;
      // contentLayout and statusLayout take headerLayout and emptyStateLayout, the second and
      // third ConstraintLayout arguments after rootView.
      this.contentLayout = headerLayout;
      this.statusLayout = emptyStateLayout;
      this.statOne = statOne;
      this.statTwo = statTwo;
      this.statThree = statThree;
      this.progressIndicator = progressIndicator;
      this.titleText = titleText;
      // valueText takes primaryValueText and captionText takes timeText; the other four PDTextView
      // arguments are not kept.
      this.valueText = primaryValueText;
      this.captionText = timeText;
      this.stepProgress = stepProgress;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
