/*
 * Holds three text views of a row under two sets of final names, textView8, textView9 and
 * textView91, and textOne, textTwo and textThree. The layout and separator arguments are accepted
 * but not stored. The class offers only its constructor, so the caller finds the views and passes
 * them in order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class TextTripleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView textView8;

  @NonNull
  public final PDTextView textView9;

  @NonNull
  public final PDTextView textView91;

  // The names the stage cell (StageViewCell) reads these views by: weeks, stage name, status.
  @NonNull
  public final PDTextView textOne;
  @NonNull
  public final PDTextView textTwo;
  @NonNull
  public final PDTextView textThree;

  public TextTripleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull View separator, @NonNull PDTextView textView8, @NonNull PDTextView textView9,
      @NonNull PDTextView textView91) {
    this.rootView = rootView;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView91 = textView91;
    // Each second name takes the parameter, not the field, and both names are final, so textOne
    // and textView8 always hold the same view; the same goes for the other two pairs.
    this.textOne = textView8;
    this.textTwo = textView9;
    this.textThree = textView91;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
