package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.InputDateView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextView;

/**
 * Binds a date input form. The start layout, textView18, textView19 and footer text are passed in
 * but not stored.
 */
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

  /**
   * Eight PDTextView parameters sit next to each other, so their order must match the call site
   * exactly. A swap between startDate and startLayout, for example, compiles and binds the wrong
   * view.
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
  }

  /**
   * Returns the stored root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
