/*
 * Keeps the root ConstraintLayout, a checkbox and a square image view of one layout. There is no
 * bind or inflate method here, so callers must locate the views themselves and pass them to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class CheckBoxBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final AppCompatCheckBox checkBox;

   @NonNull public final PDSquareImageView squareImage;

   /**
    * Only three of the eight arguments are stored: rootView, checkBox, and collapseImageButton,
    * which becomes squareImage. The header layout, both text-input views and both text views fill
    * their positions and are then discarded.
    */
   public CheckBoxBinding(
           @NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox,
           @NonNull PDConstraintLayout imageHeaderLayout, @NonNull PDTextInputEditText hotelInput,
           @NonNull PDTextInputLayout hotelInputLayout, @NonNull PDSquareImageView collapseImageButton,
           @NonNull PDTextView fromDateText, @NonNull PDTextView fromTimeText) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.squareImage = collapseImageButton;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
