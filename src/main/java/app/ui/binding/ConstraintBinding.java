/*
 * Keeps only the root ConstraintLayout of a layout, which getRoot returns. The constructor also
 * takes an inner layout, a square image and a label but stores none of them, so a caller that
 * needs those views must look them up from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class ConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDConstraintLayout constraintLayout, @NonNull PDSquareImageView squareImageView,
      @NonNull PDTextView labelText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
