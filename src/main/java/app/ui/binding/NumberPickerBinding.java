/*
 * Binds a ConstraintLayout sheet that holds a save button and two NumberPicker widgets from the
 * shawnlin numberpicker library. bind looks up four ids and the constructor stores three of the
 * views alongside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.shawnlin.numberpicker.NumberPicker;

public final class NumberPickerBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDMaterialButton actionButton;

   @NonNull public final NumberPicker firstPicker;

   @NonNull public final NumberPicker secondPicker;

   /**
    * createButton becomes actionButton, and floorPicker and basementPicker become firstPicker and
    * secondPicker. categoryText is accepted but not stored.
    */
   public NumberPickerBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDMaterialButton createButton,
           @NonNull NumberPicker floorPicker, @NonNull NumberPicker basementPicker,
           @NonNull PDTextView categoryText) {
      this.rootView = rootView;
      this.actionButton = createButton;
      this.firstPicker = floorPicker;
      this.secondPicker = basementPicker;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /** Finds the temperature sheet's views (dialog_change_temperature). */
   @NonNull
   public static NumberPickerBinding bind(@NonNull View rootView) {
      // btnSave, mainNumberPicker and dotNumberPicker fill actionButton, firstPicker and
      // secondPicker in that order. The titleText view is looked up only to fill the dropped
      // categoryText slot.
      return new NumberPickerBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnSave),
              rootView.findViewById(R.id.mainNumberPicker), rootView.findViewById(R.id.dotNumberPicker),
              rootView.findViewById(R.id.titleText));
   }
}
