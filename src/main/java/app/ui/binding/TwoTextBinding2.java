/*
 * Binds a ConstraintLayout holding two text views, looked up by id in bind and stored as titleText
 * and subtitleText.
 */
package app.ui.binding;

import android.view.View;
import com.talroren.patient.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class TwoTextBinding2 implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDTextView subtitleText;

   @NonNull public final PDTextView titleText;

   public TwoTextBinding2(
           @NonNull ConstraintLayout rootView, @NonNull PDTextView infoText, @NonNull PDTextView subInfoText) {
      this.rootView = rootView;
      this.titleText = infoText;
      this.subtitleText = subInfoText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static TwoTextBinding2 bind(@NonNull View rootView) {
      // tvTakePicture fills infoText, which becomes titleText. tvPickFromGallery fills
      // subInfoText, which becomes subtitleText.
      return new TwoTextBinding2((ConstraintLayout) rootView, rootView.findViewById(R.id.tvTakePicture),
              rootView.findViewById(R.id.tvPickFromGallery));
   }
}
