package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;

/**
 * Binds an edit form with the PDEditText fields h, m, s and secondEdit. The frame, layout2,
 * textColon1, textView6 and top line arguments are not kept.
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final PDEditText h;

  @NonNull
  public final PDEditText m;

  @NonNull
  public final PDEditText s;

  @NonNull
  public final PDEditText secondEdit;

  @NonNull
  public final PDImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PDTextView text;

  @NonNull
  public final PDTextView textColon;

  @NonNull
  public final PDTextView textView44;

  /**
   * h, m, s and secondEdit are all PDEditText, and the PDTextViews likewise share a type, so
   * argument order alone decides each field. A swap compiles without error.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
      @NonNull PDEditText h, @NonNull PDEditText m, @NonNull PDEditText s,
      @NonNull PDEditText secondEdit, @NonNull PDFrameLayout frame, @NonNull PDImageView image,
      @NonNull LinearLayoutCompat layout2, @NonNull ProgressBar progressBar,
      @NonNull PDTextView text, @NonNull PDTextView textColon, @NonNull PDTextView textColon1,
      @NonNull PDTextView textView44, @NonNull PDTextView textView6,
      @NonNull StatusBarSizeView topLine) {
    this.rootView = rootView;
    this.button = button;
    this.h = h;
    this.m = m;
    this.s = s;
    this.secondEdit = secondEdit;
    this.image = image;
    this.progressBar = progressBar;
    this.text = text;
    this.textColon = textColon;
    this.textView44 = textView44;
  }

  /**
   * Always the root given to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
