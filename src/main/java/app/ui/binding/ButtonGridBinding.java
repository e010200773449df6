/*
 * Holds the views of a screen that has already been inflated. bind looks each view up by resource
 * id under the given root and hands them to the constructor, which keeps eleven of its twenty-one
 * arguments as public final fields. Callers then reach the buttons, texts and images directly
 * through those fields, and getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton firstButton;

  @NonNull
  public final PDMaterialButton fourthButton;

  @NonNull
  public final PDMaterialButton secondButton;

  @NonNull
  public final PDMaterialButton thirdButton;

  @NonNull
  public final PDView contentView;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PDSquareImageView image3;

  @NonNull
  public final PDTextView linearLayout;

  @NonNull
  public final PDTextView orText2;

  @NonNull
  public final PDTextView progressText;

  /**
   * Arguments are matched by position, not by name, and the four PDMaterialButton slots come in
   * the order first, fourth, second, third. So bind's btnWriteFacebook lands in firstButton,
   * btnWriteWhatsApp in fourthButton, btnWriteTelegram in secondButton and btnWriteViber in
   * thirdButton.
   */
  public ButtonGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton firstButton, @NonNull PDMaterialButton fourthButton,
      @NonNull PDMaterialButton secondButton, @NonNull PDMaterialButton thirdButton,
      @NonNull PDView contentView, @NonNull View frame, @NonNull PDFrameLayout guideBody,
      @NonNull Guideline guideline, @NonNull View handle, @NonNull PDSquareImageView image,
      @NonNull PDImageView image21, @NonNull PDSquareImageView image3, @NonNull PDImageView imageView,
      @NonNull ConstraintLayout interestTabLayout, @NonNull ScrollView interestTabScroll,
      @NonNull PDTextView linearLayout, @NonNull PDTextView orText, @NonNull PDTextView orText2,
      @NonNull PDTextView progressText, @NonNull StatusBarSizeView topLine) {
    // Only views that have a field are stored, so whatever is passed for frame, guideBody,
    // guideline, handle, image21, imageView, interestTabLayout, interestTabScroll, orText and
    // topLine is never read.
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.contentView = contentView;
    this.image = image;
    this.image3 = image3;
    this.linearLayout = linearLayout;
    this.orText2 = orText2;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds the support screen's views (fragment_support); the dropped arguments are not in it.
   */
  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or the cast throws ClassCastException. findViewById
    // returns null for an id that is absent from this tree. Trace of the remaining slots: divider
    // fills contentView, ivBack fills image, ivIconSupportPhone fills image3, tvTitle fills
    // linearLayout, tvWorkDetail fills orText2 and tvSupportPhone fills progressText.
    return new ButtonGridBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnWriteFacebook),
        rootView.findViewById(R.id.btnWriteWhatsApp), rootView.findViewById(R.id.btnWriteTelegram),
        rootView.findViewById(R.id.btnWriteViber), rootView.findViewById(R.id.divider), null, null, null, null,
        rootView.findViewById(R.id.ivBack), null, rootView.findViewById(R.id.ivIconSupportPhone), null, null, null,
        rootView.findViewById(R.id.tvTitle), null, rootView.findViewById(R.id.tvWorkDetail),
        rootView.findViewById(R.id.tvSupportPhone), null);
  }
}
