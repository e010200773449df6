/*
 * Binds a layout with a chart view, a normal-range view, a divider, a PDRecyclerView, six
 * value-line texts and a last-time text. bind finds each kept view by an id equal to its field
 * name and passes null for the seven slots the constructor drops. Each field therefore holds
 * whatever findViewById returned for its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDView viewChart;

  @NonNull
  public final PDRecyclerView rvSteps;

  @NonNull
  public final PDTextView tvValueLine1;

  @NonNull
  public final PDTextView tvValueLine2;

  @NonNull
  public final PDTextView tvValueLine3;

  @NonNull
  public final PDTextView tvValueLine4;

  @NonNull
  public final PDTextView tvValueLine5;

  @NonNull
  public final PDTextView tvValueLine6;

  @NonNull
  public final PDTextView lastStepTimeText;

  @NonNull
  public final View viewNormalRange;

  @NonNull
  public final View viewStepsDivider;

  /**
   * Nineteen views are accepted; the background, cancel, top, close, symbol and icon views and the
   * list layout are not kept.
   */
  public RecyclerListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull PDView backgroundView, @NonNull PDView cancelView,
      @NonNull PDView contentView, @NonNull View topView,
      @NonNull View centerView, @NonNull PDView closeView, @NonNull PDView symbolView,
      @NonNull PDView iconView,
      @NonNull PDLinearLayout listLayout, @NonNull PDRecyclerView recyclerView,
      @NonNull PDTextView mainText,
      @NonNull PDTextView nameText, @NonNull PDTextView instructionsText,
      @NonNull PDTextView dateText,
      @NonNull PDTextView descriptionText, @NonNull PDTextView priceText,
      @NonNull PDTextView captionText,
      @NonNull View emptyView) {
    // Fields fill by position, so the parameter names do not describe the views they carry.
    // contentView becomes viewChart and centerView becomes viewStepsDivider; mainText through
    // priceText become tvValueLine1 to tvValueLine6 in order; captionText becomes lastStepTimeText
    // and emptyView becomes viewNormalRange.
    this.rootView = rootView;
    this.viewChart = contentView;
    this.viewStepsDivider = centerView;
    this.rvSteps = recyclerView;
    this.tvValueLine1 = mainText;
    this.tvValueLine2 = nameText;
    this.tvValueLine3 = instructionsText;
    this.tvValueLine4 = dateText;
    this.tvValueLine5 = descriptionText;
    this.tvValueLine6 = priceText;
    this.lastStepTimeText = captionText;
    this.viewNormalRange = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // The arguments must keep this order. Reordering two same-typed arguments, such as two of the
    // PDTextView value lines, still compiles but swaps which view a field holds. A missing id
    // produces a null field rather than an error.
    return new RecyclerListBinding2((ConstraintLayout) rootView, null, null, rootView.findViewById(R.id.viewChart),
        null, rootView.findViewById(R.id.viewStepsDivider), null, null, null, null, rootView.findViewById(R.id.rvSteps),
        rootView.findViewById(R.id.tvValueLine1), rootView.findViewById(R.id.tvValueLine2),
        rootView.findViewById(R.id.tvValueLine3), rootView.findViewById(R.id.tvValueLine4),
        rootView.findViewById(R.id.tvValueLine5), rootView.findViewById(R.id.tvValueLine6),
        rootView.findViewById(R.id.lastStepTimeText), rootView.findViewById(R.id.viewNormalRange));
  }
}
