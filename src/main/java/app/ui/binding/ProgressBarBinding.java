/*
 * Binds a ConstraintLayout holding a PDProgressBar and a divider view. bind finds both by id and
 * passes them to the constructor, which stores each in its own field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDProgressBar;

public final class ProgressBarBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final View divider;

   @NonNull public final PDProgressBar progressBar;

   /**
    * The progress bar comes before the divider in the parameter list, the reverse of the field
    * order. setupProgressBar is stored in progressBar and progressDivider in divider.
    */
   public ProgressBarBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDProgressBar setupProgressBar,
           @NonNull View progressDivider) {
      this.rootView = rootView;
      this.divider = progressDivider;
      this.progressBar = setupProgressBar;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ProgressBarBinding bind(@NonNull View rootView) {
      return new ProgressBarBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.progressBar),
              rootView.findViewById(R.id.divider));
   }
}
