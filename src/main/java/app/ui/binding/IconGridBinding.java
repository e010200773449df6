package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

/**
 * Binds an icon grid. Every argument is stored. The three back layouts are plain Views, so only
 * View members are available on them without a cast.
 */
public final class IconGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View archiveBackLayout;

  @NonNull
  public final View completedBackLayout;

  @NonNull
  public final View editBackLayout;

  @NonNull
  public final PDConstraintLayout endTabLayout2;

  @NonNull
  public final PDSquareImageView imageView18;

  @NonNull
  public final PDSquareImageView imageView9;

  @NonNull
  public final PDSquareImageView imageView91;

  @NonNull
  public final PDTextView textView22;

  @NonNull
  public final PDTextView textView23;

  @NonNull
  public final PDTextView textView25;

  @NonNull
  public final PDTextView textView55;

  /**
   * Three Views, three PDSquareImageViews and four PDTextViews each sit in runs of the same type.
   * Reordering within a run compiles but mixes up the fields, such as imageView9 and imageView91.
   */
  public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull View archiveBackLayout,
      @NonNull View completedBackLayout, @NonNull View editBackLayout,
      @NonNull PDConstraintLayout endTabLayout2, @NonNull PDSquareImageView imageView18,
      @NonNull PDSquareImageView imageView9, @NonNull PDSquareImageView imageView91,
      @NonNull PDTextView textView22, @NonNull PDTextView textView23,
      @NonNull PDTextView textView25, @NonNull PDTextView textView55) {
    this.rootView = rootView;
    this.archiveBackLayout = archiveBackLayout;
    this.completedBackLayout = completedBackLayout;
    this.editBackLayout = editBackLayout;
    this.endTabLayout2 = endTabLayout2;
    this.imageView18 = imageView18;
    this.imageView9 = imageView9;
    this.imageView91 = imageView91;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView55 = textView55;
  }

  /**
   * Returns the root given at construction.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
