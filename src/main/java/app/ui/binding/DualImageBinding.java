/*
 * Holds a root ConstraintLayout and two image views supplied directly by the caller through the
 * constructor, since no lookup method exists for this layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDImageView;

public final class DualImageBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDImageView secondaryImage;

   @NonNull public final PDImageView primaryImage;

   /**
    * The second argument becomes secondaryImage and the third becomes primaryImage, so callers
    * must pass the images in that order.
    */
   public DualImageBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDImageView clientLogoImage,
           @NonNull PDImageView landingPageLogoImage) {
      this.rootView = rootView;
      this.secondaryImage = clientLogoImage;
      this.primaryImage = landingPageLogoImage;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
