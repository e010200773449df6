/*
 * Holds an image, a radio button and a text under a ConstraintLayout root. The class offers only
 * its constructor, so the caller looks the views up itself and passes them in order: image, radio
 * button, text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDTextView;

public final class ImageRadioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDImageView imageView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final PDTextView textView;

  /**
   * All four arguments are stored exactly as given. Nothing is checked, so a null passed in stays
   * null in its field.
   */
  public ImageRadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDImageView imageView,
      @NonNull RadioButton radioButton, @NonNull PDTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
