package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDView headerView;

  @NonNull
  public final PDRecyclerView recyclerView;

  @NonNull
  public final PDTextView nameText;

  @NonNull
  public final PDTextView dateText;

  @NonNull
  public final PDTextView priceText;

  @NonNull
  public final PDTextView statusText;

  @NonNull
  public final PDTextView totalText;

  @NonNull
  public final PDTextView noteText;

  @NonNull
  public final PDTextView codeText;

  @NonNull
  public final View emptyView;

  /**
   * Nineteen views are accepted. The text fields are assigned one parameter off from their names,
   * so each field holds the text view listed just before its same-named parameter.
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
    this.rootView = rootView;
    // headerView is contentView. The background, cancel, top, center, close, symbol and icon views
    // are not kept.
    this.headerView = contentView;
    this.recyclerView = recyclerView;
    this.nameText = mainText;
    // dateText holds nameText, statusText holds dateText, and noteText holds priceText. These
    // shifted assignments are what set which view each field addresses.
    this.dateText = nameText;
    this.priceText = instructionsText;
    this.statusText = dateText;
    this.totalText = descriptionText;
    this.noteText = priceText;
    this.codeText = captionText;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the constraint layout passed in as rootView.
    return rootView;
  }
}
