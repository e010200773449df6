package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.home.general.view.ControlScrollView;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

/**
 * Holds a subset of the views passed to the constructor; parameters with no matching field are
 * accepted and then dropped, so only the twelve fields here stay reachable after construction.
 */
public final class RatingFormBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final View divider;

   @NonNull public final AppCompatRatingBar ratingBar;

   @NonNull public final AppCompatRatingBar secondRatingBar;

   @NonNull public final ControlScrollView scrollView;

   @NonNull public final ProgressButton submitButton;

   @NonNull public final PDView footer;

   @NonNull public final PDImageView avatarImage;

   @NonNull public final ConstraintLayout contentLayout;

   @NonNull public final PDTextView titleText;

   @NonNull public final PDTextView subtitleText;

   @NonNull public final PDTextInputEditText inputField;

   /**
    * Parameters are positional and many share a type, so callers must pass views in exactly this
    * order; swapping two PDTextView or AppCompatRatingBar arguments compiles but binds the wrong
    * widget.
    */
   public RatingFormBinding(
           @NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ProgressButton submitButton,
           @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat linearLayoutCompat,
           @NonNull View view, @NonNull View view2, @NonNull PDTextInputEditText inputField,
           @NonNull Guideline glVerticalEnd, @NonNull PDTextInputLayout inputLayout,
           @NonNull PDSquareImageView backButton, @NonNull PDImageView avatarImage,
           @NonNull PDSquareImageView attachButton, @NonNull PDImageView attachedImage,
           @NonNull PDSquareImageView closeImageButton, @NonNull PDImageView fileLogoImage,
           @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatRatingBar secondRatingBar,
           @NonNull ControlScrollView scrollView, @NonNull PDTextView titleText, @NonNull PDTextView subtitleText,
           @NonNull PDTextView fileLabelText, @NonNull PDTextView fileSizeText, @NonNull PDTextView firstTextView,
           @NonNull PDTextView secondTextView, @NonNull StatusBarSizeView statusBar,
           @NonNull PDView footer) {
      this.rootView = rootView;
      this.divider = divider;
      this.submitButton = submitButton;
      this.contentLayout = contentLayout;
      this.inputField = inputField;
      this.avatarImage = avatarImage;
      this.ratingBar = ratingBar;
      this.secondRatingBar = secondRatingBar;
      this.scrollView = scrollView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footer = footer;
   }

   /**
    * Returns the same ConstraintLayout given as rootView, which is the view a host attaches to its
    * hierarchy.
    */
   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
