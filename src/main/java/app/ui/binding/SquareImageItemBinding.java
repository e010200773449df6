/*
 * Binds a cell made of a square image and a caption. bind finds R.id.squareImage and R.id.textView
 * under the root, and the constructor stores both, so every argument becomes a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView imageView;

  @NonNull
  public final PDTextView textView;

  public SquareImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView imageView, @NonNull PDTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareImageItemBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or the cast throws ClassCastException. findViewById
    // returns null for an absent id, and that null is stored in the field.
    return new SquareImageItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.squareImage),
        rootView.findViewById(R.id.textView));
  }
}
