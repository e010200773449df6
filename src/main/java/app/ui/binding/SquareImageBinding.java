/*
 * Binds a ConstraintLayout screen with a square back image and three text views. bind looks up
 * four of the eight non-root constructor arguments and passes null for the rest. The constructor
 * stores only the views it keeps.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class SquareImageBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDSquareImageView squareImage;

   @NonNull public final PDTextView titleText;

   @NonNull public final PDTextView footerText;

   @NonNull public final PDTextView subtitleText;

   /**
    * backButton becomes squareImage, and titleText, subtitleText and footerText keep their names.
    * The PDConstraintLayout, logoImage and both stat value texts are accepted without being
    * stored.
    */
   public SquareImageBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDConstraintLayout pDConstraintLayout,
           @NonNull PDSquareImageView backButton, @NonNull PDSquareImageView logoImage,
           @NonNull PDTextView titleText, @NonNull PDTextView primaryStatValueText,
           @NonNull PDTextView secondaryStatValueText, @NonNull PDTextView subtitleText, @NonNull PDTextView footerText) {
      this.rootView = rootView;
      this.squareImage = backButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /** Finds the views of fragment_wait_confirm; the ones this class does not keep are passed as null. */
   @NonNull
   public static SquareImageBinding bind(@NonNull View rootView) {
      // Tracing positions: ivBack fills backButton, then squareImage. tvConfirmDescription fills
      // titleText. tvSendAgain fills subtitleText and tvTimer fills footerText, the last argument.
      return new SquareImageBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.ivBack), null,
              rootView.findViewById(R.id.tvConfirmDescription), null, null,
              rootView.findViewById(R.id.tvSendAgain), rootView.findViewById(R.id.tvTimer));
   }
}
