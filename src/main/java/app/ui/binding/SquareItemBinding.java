/*
 * Binds a list item whose root is a LinearLayout holding a square image and a text. bind looks up
 * the imageView and textView ids, and the constructor stores them under the same names. The cast
 * throws ClassCastException if the root is another layout type.
 */
package app.ui.binding;

import android.view.View;
import com.talroren.patient.R;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PDSquareImageView imageView;

  @NonNull
  public final PDTextView textView;

  public SquareItemBinding(@NonNull LinearLayout rootView, @NonNull PDSquareImageView appIcon,
      @NonNull PDTextView appName) {
    this.rootView = rootView;
    this.imageView = appIcon;
    this.textView = appName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemBinding bind(@NonNull View rootView) {
    return new SquareItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.imageView),
        rootView.findViewById(R.id.textView));
  }
}
