/*
 * Holds typed references to the views of one layout so that callers read fields instead of calling
 * findViewById. bind looks up each view by id under the given root and passes them to the
 * constructor by position. The constructor keeps eleven of its fourteen arguments and drops
 * layoutFooter, backdropView and scrollView, which bind passes as null. getRoot returns the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.talroren.patient.R;

public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton materialButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final PDSquareImageView imageView;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  @NonNull
  public final PDTextView dateText;

  @NonNull
  public final PDTextView valueText;

  @NonNull
  public final PDTextView captionText;

  /**
   * Arguments reach fields by position, not by name, so several parameter names differ from the
   * field they fill: dateHoraryTable fills titleText, dateHoraryText fills subtitleText, the
   * parameter titleText fills dateText, and the parameter subtitleText fills valueText.
   */
  public ButtonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton materialButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout layoutFooter, @NonNull View topFooterView,
      @NonNull PDSquareImageView closeButton,
      @NonNull PDImageView backdropView, @NonNull ScrollView scrollView,
      @NonNull PDTextView dateHoraryTable,
      @NonNull PDTextView dateHoraryText, @NonNull PDTextView titleText,
      @NonNull PDTextView subtitleText,
      @NonNull PDTextView captionText) {
    this.rootView = rootView;
    this.materialButton = materialButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.divider = topFooterView;
    this.imageView = closeButton;
    this.titleText = dateHoraryTable;
    this.subtitleText = dateHoraryText;
    this.dateText = titleText;
    this.valueText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The checkout screen (fragment_checkout): the top block with the result title and message, the
   * delivery section title, and the section with the delivery icon, order title and address.
   */
  @NonNull
  public static ButtonCardBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a ConstraintLayout, and findViewById
    // returns null for an id that is absent under it. Traced through the constructor,
    // tvDescription ends in titleText, tvOrderAddress in subtitleText, tvOrderTitle in dateText,
    // tvSubTitle in valueText and tvMainTitle in captionText.
    return new ButtonCardBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnSupport),
        rootView.findViewById(R.id.clTopInfo), rootView.findViewById(R.id.clDepartmentInfo), null,
        rootView.findViewById(R.id.divider), rootView.findViewById(R.id.ivDeliveryType), null, null,
        rootView.findViewById(R.id.tvDescription), rootView.findViewById(R.id.tvOrderAddress),
        rootView.findViewById(R.id.tvOrderTitle), rootView.findViewById(R.id.tvSubTitle),
        rootView.findViewById(R.id.tvMainTitle));
  }
}
