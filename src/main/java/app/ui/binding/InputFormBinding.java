/*
 * Holds typed references to a four-field input form whose root is a CardView. bind finds each view
 * by id and passes them by position to a nineteen-parameter constructor. The constructor stores
 * ten of them in generically named fields: four inputs, one input layout and four labels.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class InputFormBinding implements ViewBinding {

   @NonNull public final CardView rootView;

   @NonNull public final PDTextInputEditText secondInput;

   @NonNull public final PDTextInputEditText thirdInput;

   @NonNull public final PDTextInputEditText firstInput;

   @NonNull public final PDTextInputEditText fourthInput;

   @NonNull public final PDTextView labelTwo;

   @NonNull public final PDTextView labelFour;

   @NonNull public final PDTextView labelOne;

   @NonNull public final PDTextView labelThree;

   @NonNull public final PDTextInputLayout firstLayout;

   /**
    * Only ten of the nineteen parameters are stored. projectNameInput, clientInput and
    * platformInput become firstInput to thirdInput, and demoInput becomes fourthInput.
    * projectNameLayout becomes firstLayout. clientText, demoText, clientPlatformText and
    * newProgramCard become labelOne to labelFour. The remaining layouts, the LinearLayoutCompat,
    * the ScrollView and five text views are dropped.
    */
   public InputFormBinding(
           @NonNull CardView rootView, @NonNull PDTextInputEditText projectNameInput,
           @NonNull PDTextInputEditText clientInput, @NonNull PDTextInputEditText platformInput,
           @NonNull PDTextInputLayout demoLayout, @NonNull PDTextInputLayout clientLayout,
           @NonNull PDTextInputLayout projectNameLayout, @NonNull PDTextInputLayout clientPlatformLayout,
           @NonNull LinearLayoutCompat buttonCardView, @NonNull ScrollView scrollView,
           @NonNull PDTextView clientText, @NonNull PDTextView projectText,
           @NonNull PDTextView demoText, @NonNull PDTextView projectNameText,
           @NonNull PDTextView clientNameText, @NonNull PDTextView clientPlatformText,
           @NonNull PDTextView cohortText, @NonNull PDTextView newProgramCard,
           @NonNull PDTextInputEditText demoInput) {
      this.rootView = rootView;
      this.firstInput = projectNameInput;
      this.secondInput = clientInput;
      this.thirdInput = platformInput;
      this.firstLayout = projectNameLayout;
      this.labelOne = clientText;
      this.labelTwo = demoText;
      this.labelThree = clientPlatformText;
      this.labelFour = newProgramCard;
      this.fourthInput = demoInput;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static InputFormBinding bind(@NonNull View rootView) {
      // Each null falls on a parameter the constructor drops. Tracing the rest: etFirstName,
      // etLastName and etUserWeight fill firstInput to thirdInput, and inputUserWeight fills
      // firstLayout. tvAttentionDescription, tvFirstNameError, tvLastNameError and tvWeightError
      // become labelOne to labelFour, and tvWeightMeasure becomes fourthInput. The root must be a
      // CardView, or the cast throws ClassCastException.
      return new InputFormBinding((CardView) rootView, rootView.findViewById(R.id.etFirstName),
              rootView.findViewById(R.id.etLastName), rootView.findViewById(R.id.etUserWeight), null, null,
              rootView.findViewById(R.id.inputUserWeight), null, null, null,
              rootView.findViewById(R.id.tvAttentionDescription), null, rootView.findViewById(R.id.tvFirstNameError),
              null, null, rootView.findViewById(R.id.tvLastNameError), null, rootView.findViewById(R.id.tvWeightError),
              rootView.findViewById(R.id.tvWeightMeasure));
   }
}
