/*
 * Keeps a root ConstraintLayout with one square image and one text, taken from the constructor's
 * three arguments in order. No bind or inflate method is defined here, so callers must find the
 * two views themselves before constructing it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView imageView;

  @NonNull
  public final PDTextView textView;

  public SquareTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView appIcon, @NonNull PDTextView titleText) {
    this.rootView = rootView;
    this.imageView = appIcon;
    this.textView = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
