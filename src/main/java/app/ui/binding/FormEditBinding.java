/*
 * Binds a form layout with a material button, a ProgressButton, an AppCompatEditText inside a
 * PDLinearLayout, a row holding a flag image and a code text, and several PDTextViews. bind finds
 * each kept view by id under the root, passes null for the four slots the constructor does not
 * keep, and returns the binding. getRoot hands back the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class FormEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton materialButton;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final PDLinearLayout linearLayout;

  @NonNull
  public final PDSquareImageView squareImageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  @NonNull
  public final PDTextView textTwo;

  /**
   * Fifteen views come in and eleven are kept. The frame layout, imageView, placeholder and
   * status-bar arguments are dropped.
   */
  public FormEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton addButton, @NonNull ProgressButton actionView,
      @NonNull AppCompatEditText editText, @NonNull PDFrameLayout frameLayout,
      @NonNull PDLinearLayout constraintLayout,
      @NonNull PDSquareImageView imageView, @NonNull PDSquareImageView topView,
      @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView textView, @NonNull PDTextView placeholderText,
      @NonNull PDTextView titleText, @NonNull PDTextView subtitleText,
      @NonNull PDTextView captionText, @NonNull StatusBarSizeView statusBarSizeView) {
    // Fields take arguments by position: addButton fills materialButton, actionView fills
    // progressButton, the PDLinearLayout parameter named constraintLayout fills linearLayout,
    // topView fills squareImageView, and captionText fills textTwo.
    this.rootView = rootView;
    this.materialButton = addButton;
    this.progressButton = actionView;
    this.editText = editText;
    this.linearLayout = constraintLayout;
    this.squareImageView = topView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.textTwo = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditBinding bind(@NonNull View rootView) {
    // Traced through the constructor, btnDemo becomes materialButton, btnLogin becomes
    // progressButton, etPhone becomes editText, inputPhoneNumber becomes linearLayout, ivFlag
    // becomes squareImageView, llCountry becomes contentLayout, tvPhoneCode becomes textView,
    // tvTermsAndCondition becomes titleText, tvTitle becomes subtitleText and tvPhoneError becomes
    // textTwo. An id missing from the layout leaves its field null.
    return new FormEditBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnDemo),
        rootView.findViewById(R.id.btnLogin), rootView.findViewById(R.id.etPhone), null,
        rootView.findViewById(R.id.inputPhoneNumber), null, rootView.findViewById(R.id.ivFlag),
        rootView.findViewById(R.id.llCountry), rootView.findViewById(R.id.tvPhoneCode), null,
        rootView.findViewById(R.id.tvTermsAndCondition), rootView.findViewById(R.id.tvTitle),
        rootView.findViewById(R.id.tvPhoneError), null);
  }
}
