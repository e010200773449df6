/*
 * Holds only the root ConstraintLayout of a small layout. The constructor also takes three image
 * views and two texts but stores none of them, and no bind or inflate method is defined here, so
 * callers build the binding directly and reach child views through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDSquareImageView languageView, @NonNull PDImageView expandImageView,
      @NonNull PDSquareImageView backImageView, @NonNull PDTextView subtitleText,
      @NonNull PDTextView dateHourText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
