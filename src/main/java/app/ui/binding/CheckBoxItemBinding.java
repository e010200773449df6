/*
 * Wraps a row layout whose root is a ConstraintLayout and keeps only that root and the check box.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDTextView;

public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * The inner layout, divider, image and price text are accepted but not stored. No bind or
   * inflate method is defined here, so a caller must find the views and call this constructor
   * directly.
   */
  public CheckBoxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull PDConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull AppCompatImageView imageView,
      @NonNull PDTextView priceText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
