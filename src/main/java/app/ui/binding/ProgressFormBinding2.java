/*
 * Binds a form layout with a ProgressButton, a PDEditText, an image, a linear layout and two
 * texts, found by ids equal to the field names. bind builds the binding and then sets two mutable
 * alias fields, weightInput and secondTextView, to the same objects as editText and secondText. A
 * binding built with the constructor alone leaves those aliases null.
 */
package app.ui.binding;

import android.view.View;
import com.talroren.patient.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class ProgressFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final PDEditText editText;

  @NonNull
  public final PDImageView imageView;

  @NonNull
  public final PDLinearLayout linearLayout;

  @NonNull
  public final PDTextView firstText;

  @NonNull
  public final PDTextView secondText;

  /**
   * The constructor keeps seven of its thirteen arguments, matching them here by name.
   * backgroundView, contentLayout, scrollView, labelText, secondLabeText and subtitleText are not
   * stored.
   */
  public ProgressFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton progressButton, @NonNull PDView backgroundView,
      @NonNull PDEditText editText, @NonNull PDImageView imageView,
      @NonNull PDLinearLayout linearLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull PDTextView firstText,
      @NonNull PDTextView labelText, @NonNull PDTextView secondLabeText,
      @NonNull PDTextView secondText, @NonNull PDTextView subtitleText) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.editText = editText;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The names the weight sheet reads: the weight field and the error text under it. */
  public PDEditText weightInput;
  public PDTextView secondTextView;

  /** The layout holds the views this binding keeps; the others are passed as null. */
  @NonNull
  public static ProgressFormBinding2 bind(@NonNull View rootView) {
    ProgressFormBinding2 binding = new ProgressFormBinding2((ConstraintLayout) rootView,
        rootView.findViewById(R.id.progressButton), null, rootView.findViewById(R.id.editText),
        rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.linearLayout), null, null,
        rootView.findViewById(R.id.firstText), null, null, rootView.findViewById(R.id.secondText), null);
    // The aliases are set after construction because they copy fields the constructor has just
    // assigned. They are public and non-final, so a caller can replace them without changing
    // editText or secondText.
    binding.weightInput = binding.editText;
    binding.secondTextView = binding.secondText;
    return binding;
  }
}
