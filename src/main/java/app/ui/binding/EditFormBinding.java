/*
 * Collects the views of a screen with a support button, four etDigit fields, an image, a progress
 * bar and three texts. bind passes them in the constructor's positional order, and the constructor
 * renames them to generic fields; each call builds a fresh object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;

/**
 * Binds an edit form with the PDEditText fields firstEdit to fourthEdit (the h, m, s and secondEdit
 * arguments). The frame, layout2,
 * textColon1, textView6 and top line arguments are not kept.
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final PDEditText firstEdit;

  @NonNull
  public final PDEditText secondEdit;

  @NonNull
  public final PDEditText thirdEdit;

  @NonNull
  public final PDEditText fourthEdit;

  @NonNull
  public final PDImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PDTextView textOne;

  @NonNull
  public final PDTextView textTwo;

  @NonNull
  public final PDTextView textThree;

  /**
   * The digit views go in order: etDigit1 to h, etDigit2 to m, etDigit3 to s, and etDigit4 to the
   * parameter named secondEdit. That last one is stored in fourthEdit, not in the field named
   * secondEdit.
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
    this.firstEdit = h;
    this.secondEdit = m;
    this.thirdEdit = s;
    this.fourthEdit = secondEdit;
    this.image = image;
    this.progressBar = progressBar;
    // The text fields are named by position, not by id. tvPhone becomes textOne, tvSendAgain
    // becomes textTwo, and tvTimer, passed as textView44, becomes textThree.
    this.textOne = text;
    this.textTwo = textColon;
    this.textThree = textView44;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or the cast throws ClassCastException. The five null
    // arguments sit in the frame, layout2, textColon1, textView6 and topLine positions, so the
    // positions between them still line up with the digit, image and text parameters.
    return new EditFormBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnSupport),
        rootView.findViewById(R.id.etDigit1), rootView.findViewById(R.id.etDigit2),
        rootView.findViewById(R.id.etDigit3), rootView.findViewById(R.id.etDigit4), null,
        rootView.findViewById(R.id.ivBack), null, rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.tvPhone), rootView.findViewById(R.id.tvSendAgain), null,
        rootView.findViewById(R.id.tvTimer), null, null);
  }
}
