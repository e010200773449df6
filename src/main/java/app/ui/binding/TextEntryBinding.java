/*
 * Holds typed references to a single-value entry screen rooted in a ConstraintLayout. It covers an
 * edit text, a progress submit button, a content box and two text views. bind looks up five views
 * by id and passes null for the remaining slots. The constructor stores five of its fourteen
 * parameters alongside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextView;

public final class TextEntryBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDEditText entryField;

   @NonNull public final ProgressButton submitButton;

   @NonNull public final PDLinearLayout contentBox;

   @NonNull public final PDTextView labelText;

   @NonNull public final PDTextView hintText;

   /**
    * Stored are submitButton, entryField, contentBox and labelText, plus linkActionText under the
    * name hintText. footerLayout, guideline, backButton, contentLayout, headerLabelText,
    * iconTitleText, footerHintText and statusBar are not stored.
    */
   public TextEntryBinding(
           @NonNull ConstraintLayout rootView, @NonNull ProgressButton submitButton, @NonNull PDEditText entryField,
           @NonNull PDFrameLayout footerLayout, @NonNull Guideline guideline, @NonNull PDImageView backButton,
           @NonNull PDLinearLayout contentBox, @NonNull ConstraintLayout contentLayout, @NonNull PDTextView linkActionText,
           @NonNull PDTextView headerLabelText, @NonNull PDTextView iconTitleText, @NonNull PDTextView labelText,
           @NonNull PDTextView footerHintText, @NonNull StatusBarSizeView statusBar) {
      this.rootView = rootView;
      this.submitButton = submitButton;
      this.entryField = entryField;
      this.contentBox = contentBox;
      this.labelText = labelText;
      this.hintText = linkActionText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static TextEntryBinding bind(@NonNull View rootView) {
      // Each null falls on a dropped parameter. btnNext fills submitButton, etWeight fills
      // entryField and llWeight fills contentBox. tvWeightError fills linkActionText and so ends
      // in hintText, and labelText fills labelText.
      return new TextEntryBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnNext),
              rootView.findViewById(R.id.etWeight), null, null, null, rootView.findViewById(R.id.llWeight), null,
              rootView.findViewById(R.id.tvWeightError), null, null, rootView.findViewById(R.id.labelText), null, null);
   }
}
