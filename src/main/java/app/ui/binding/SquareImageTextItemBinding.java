/*
 * Binds a cell with an icon, a name and a badge, each view stored twice. The constructor stores
 * them in the final fields imageView, textView and textView2, and bind copies them into the
 * mutable fields ivIcon, tvName and tvBadge. The second set is filled only by bind, so a binding
 * built with the bare constructor leaves it null.
 */
package app.ui.binding;

import android.view.View;
import com.talroren.patient.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDSquareImageView imageView;

  @NonNull
  public final PDTextView textView;

  @NonNull
  public final PDTextView textView2;

  public SquareImageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView imageView, @NonNull PDTextView textView,
      @NonNull PDTextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The menu cell's views under the names ProfileMenuCell reads. */
  @NonNull
  public PDSquareImageView ivIcon;

  @NonNull
  public PDTextView tvName;

  @NonNull
  public PDTextView tvBadge;

  @NonNull
  public static SquareImageTextItemBinding bind(@NonNull View rootView) {
    // Order matters here: R.id.ivIcon goes to imageView, R.id.tvName to textView and R.id.tvBadge
    // to textView2.
    SquareImageTextItemBinding binding = new SquareImageTextItemBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.ivIcon), rootView.findViewById(R.id.tvName), rootView.findViewById(R.id.tvBadge));
    // The copies are made after construction and the fields are mutable, so reassigning one of
    // them later does not change the view its final twin refers to.
    binding.ivIcon = binding.imageView;
    binding.tvName = binding.textView;
    binding.tvBadge = binding.textView2;
    return binding;
  }
}
