/*
 * Holds typed references to a feedback form rooted in a ConstraintLayout. The form has two rating
 * bars, a comment input, a progress submit button, a scroll view and several decorative views.
 * bind looks up views by id and passes them by position into a twenty-seven-parameter constructor.
 * The constructor stores fifteen of them, some under names different from their parameters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.home.general.view.ControlScrollView;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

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

   @NonNull public final LinearLayoutCompat cardContainer;

   @NonNull public final View toolbarShadow;

   @NonNull public final View viewTopOrder;

   /**
    * Fifteen of the twenty-seven parameters are stored. Most keep their parameter names.
    * linearLayoutCompat, view and view2 become cardContainer, toolbarShadow and viewTopOrder. The
    * guideline, the input layout, the three square image buttons, the attached and file-logo
    * images, four text views and the status bar view are accepted without being stored.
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
      this.cardContainer = linearLayoutCompat;
      this.toolbarShadow = view;
      this.viewTopOrder = view2;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * Finds the feedback screen's views (fragment_feedback); the dropped arguments are not in it.
    */
   @NonNull
   public static RatingFormBinding bind(@NonNull View rootView) {
      // The views are passed by position, so the two plain View slots after cardContainer take
      // toolbarShadow and then viewTopOrder. ivClose fills the avatarImage slot, and tvSkip fills
      // subtitleText. ratingBar and secondRatingBar land in the seventeenth and eighteenth
      // positions. footer is the last of the twenty-seven arguments. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new RatingFormBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.btnSubmit),
              rootView.findViewById(R.id.contentLayout), rootView.findViewById(R.id.cardContainer),
              rootView.findViewById(R.id.toolbarShadow), rootView.findViewById(R.id.viewTopOrder),
              rootView.findViewById(R.id.etComment), null, null, null, rootView.findViewById(R.id.ivClose), null, null, null,
              null, rootView.findViewById(R.id.ratingBar), rootView.findViewById(R.id.secondRatingBar),
              rootView.findViewById(R.id.scrollView), rootView.findViewById(R.id.titleText),
              rootView.findViewById(R.id.tvSkip), null, null, null, null, null, rootView.findViewById(R.id.footer));
   }
}
