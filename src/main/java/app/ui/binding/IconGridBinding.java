/*
 * Binds a layout with a stage container, three clickable views, three square images and four
 * texts. bind finds all eleven views by id, and the constructor stores each of the twelve
 * arguments, root included, one-to-one in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class IconGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final PDConstraintLayout container;

  @NonNull
  public final PDSquareImageView firstImage;

  @NonNull
  public final PDSquareImageView secondImage;

  @NonNull
  public final PDSquareImageView thirdImage;

  @NonNull
  public final PDTextView textOne;

  @NonNull
  public final PDTextView textTwo;

  @NonNull
  public final PDTextView textThree;

  @NonNull
  public final PDTextView textFour;

  /**
   * Three Views, three PDSquareImageViews and four PDTextViews each sit in runs of the same type.
   * Reordering within a run compiles but mixes up the fields, such as secondImage and thirdImage.
   */
  public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView,
      @NonNull PDConstraintLayout container, @NonNull PDSquareImageView firstImage,
      @NonNull PDSquareImageView secondImage, @NonNull PDSquareImageView thirdImage,
      @NonNull PDTextView textOne, @NonNull PDTextView textTwo,
      @NonNull PDTextView textThree, @NonNull PDTextView textFour) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconGridBinding bind(@NonNull View rootView) {
    // Worked mapping: vEditStage, vMinusWeek and vPlusWeek go to firstView, secondView and
    // thirdView. ivEditStage, ivMinusWeek and ivPlusWeek go to firstImage, secondImage and
    // thirdImage. tvStageOrder, tvStagePressure, tvStageTitle and tvStageWeeks go to textOne
    // through textFour. The root cast throws ClassCastException unless the root is a
    // ConstraintLayout.
    return new IconGridBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.vEditStage),
        rootView.findViewById(R.id.vMinusWeek), rootView.findViewById(R.id.vPlusWeek),
        rootView.findViewById(R.id.clStageContainer), rootView.findViewById(R.id.ivEditStage),
        rootView.findViewById(R.id.ivMinusWeek), rootView.findViewById(R.id.ivPlusWeek),
        rootView.findViewById(R.id.tvStageOrder), rootView.findViewById(R.id.tvStagePressure),
        rootView.findViewById(R.id.tvStageTitle), rootView.findViewById(R.id.tvStageWeeks));
  }
}
