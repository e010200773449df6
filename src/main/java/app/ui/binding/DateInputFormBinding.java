/*
 * Binds a form whose views carry the ids etHeight, etWeight, inputDateOperational, llHeight,
 * llWeight and their text labels. bind finds ten views by id, and the constructor stores each kept
 * view under two final names: a positional one and one matching its resource id. Both sets of
 * fields point to the same objects, so changing a view through etHeight is the same as changing it
 * through backLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.talroren.patient.R;

import com.talroren.patient.presentation.util.view.InputDateView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextView;

public final class DateInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDEditText backLayout;

  @NonNull
  public final PDEditText contentView;

  @NonNull
  public final InputDateView endDate;

  @NonNull
  public final PDLinearLayout firstLayout;

  @NonNull
  public final PDLinearLayout linearLayout;

  @NonNull
  public final PDTextView progressText;

  @NonNull
  public final PDTextView startDate;

  @NonNull
  public final PDTextView textView11;

  @NonNull
  public final PDTextView textView22;

  @NonNull
  public final PDTextView textView23;

  // The names the size page and its observers read (fragment_size_patient ids).
  @NonNull
  public final PDEditText etHeight;

  @NonNull
  public final PDEditText etWeight;

  @NonNull
  public final InputDateView inputDateOperational;

  @NonNull
  public final PDLinearLayout llHeight;

  @NonNull
  public final PDLinearLayout llWeight;

  @NonNull
  public final PDTextView tvDescription;

  @NonNull
  public final PDTextView tvHeightError;

  @NonNull
  public final PDTextView tvWeightError;

  @NonNull
  public final PDTextView tvOperationDateError;

  @NonNull
  public final PDTextView tvLabelDateOperational;

  /**
   * Position decides the mapping. The second argument becomes both backLayout and etHeight, the
   * fourth both endDate and inputDateOperational, and the eighth both startDate and tvHeightError.
   * startLayout, textView18, textView19 and footerText are accepted but not stored.
   */
  public DateInputFormBinding(@NonNull ConstraintLayout rootView, @NonNull PDEditText backLayout,
      @NonNull PDEditText contentView, @NonNull InputDateView endDate,
      @NonNull PDLinearLayout firstLayout, @NonNull PDLinearLayout linearLayout,
      @NonNull PDTextView progressText, @NonNull PDTextView startDate,
      @NonNull PDTextView startLayout, @NonNull PDTextView textView11,
      @NonNull PDTextView textView18, @NonNull PDTextView textView19,
      @NonNull PDTextView textView22, @NonNull PDTextView textView23,
      @NonNull PDTextView footerText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.contentView = contentView;
    this.endDate = endDate;
    this.firstLayout = firstLayout;
    this.linearLayout = linearLayout;
    this.progressText = progressText;
    this.startDate = startDate;
    this.textView11 = textView11;
    this.textView22 = textView22;
    this.textView23 = textView23;
    // Each second name is assigned from the same parameter as its first name. Because every field
    // is final, the two names refer to one view for the life of the binding.
    this.etHeight = backLayout;
    this.etWeight = contentView;
    this.inputDateOperational = endDate;
    this.llHeight = firstLayout;
    this.llWeight = linearLayout;
    this.tvDescription = progressText;
    this.tvHeightError = startDate;
    this.tvWeightError = textView11;
    this.tvOperationDateError = textView22;
    this.tvLabelDateOperational = textView23;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  /**
   * Each call builds a new binding. The root is cast to ConstraintLayout, which throws
   * ClassCastException for any other root type. An id missing from the tree yields null from
   * findViewById, and that null reaches both field names of its view.
   */
  public static DateInputFormBinding bind(@NonNull View rootView) {
    return new DateInputFormBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.etHeight),
        rootView.findViewById(R.id.etWeight), rootView.findViewById(R.id.inputDateOperational),
        rootView.findViewById(R.id.llHeight), rootView.findViewById(R.id.llWeight),
        rootView.findViewById(R.id.tvDescription), rootView.findViewById(R.id.tvHeightError), null,
        rootView.findViewById(R.id.tvWeightError), null, null, rootView.findViewById(R.id.tvOperationDateError),
        rootView.findViewById(R.id.tvLabelDateOperational), null);
  }
}
