/*
 * Holds a root ConstraintLayout and a button, image, slider and two text views supplied directly
 * by the caller, since no lookup method exists. Four extra fields alias views already stored under
 * other names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSlider;
import com.raldavo.app.view.PDTextView;

public final class SliderFormBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDMaterialButton actionButton;

   @NonNull public final PDImageView iconImage;

   @NonNull public final PDTextView labelText;

   @NonNull public final PDSlider slider;

   @NonNull public final PDTextView valueText;

   // The names the change-load sheet's observer (ChangeLoadStateObserver) reads these views by.
   @NonNull public final PDTextView loadPercentText;
   @NonNull public final PDSlider loadSlider;
   @NonNull public final PDTextView descriptionText;
   @NonNull public final PDMaterialButton saveButton;

   /**
    * addOrderButton, iconImage, slider, labelText and valueText are stored. orderLabelText,
    * tripIdText and departmentText are dropped.
    */
   public SliderFormBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDMaterialButton addOrderButton,
           @NonNull PDImageView iconImage, @NonNull PDSlider slider,
           @NonNull PDTextView orderLabelText, @NonNull PDTextView labelText,
           @NonNull PDTextView tripIdText, @NonNull PDTextView valueText,
           @NonNull PDTextView departmentText) {
      this.rootView = rootView;
      this.actionButton = addOrderButton;
      this.iconImage = iconImage;
      this.slider = slider;
      this.labelText = labelText;
      this.valueText = valueText;
      // Each alias points at the same object as its pair. loadPercentText is valueText, loadSlider
      // is slider, descriptionText is labelText and saveButton is actionButton. Changing one of
      // the two changes the same view.
      this.loadPercentText = valueText;
      this.loadSlider = slider;
      this.descriptionText = labelText;
      this.saveButton = addOrderButton;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
