/*
 * Holds typed references to a device-list screen rooted in a ConstraintLayout, with three buttons,
 * a back image, a title and a PDRecyclerView. bind looks up all thirteen constructor arguments by
 * id without passing any null. The constructor stores seven of them and discards the frame,
 * guideline, clip image, header, progress indicator and status bar view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDTextView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class RecyclerListBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDMaterialButton secondaryButton;

   @NonNull public final PDButton closeButton;

   @NonNull public final PDMaterialButton actionButton;

   @NonNull public final PDRecyclerView recyclerView;

   @NonNull public final PDImageView imageView;

   @NonNull public final PDTextView captionText;

   /**
    * backButton becomes imageView and schoolNameText becomes captionText. The other stored
    * parameters keep their names. contentFrame, guideline, clipImage, headerLayout,
    * linearProgressIndicator and statusBar are not stored.
    */
   public RecyclerListBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDMaterialButton secondaryButton,
           @NonNull PDButton closeButton, @NonNull PDMaterialButton actionButton,
           @NonNull PDFrameLayout contentFrame, @NonNull Guideline guideline,
           @NonNull PDImageView backButton, @NonNull PDImageView clipImage,
           @NonNull PDConstraintLayout headerLayout, @NonNull LinearProgressIndicator linearProgressIndicator,
           @NonNull PDRecyclerView recyclerView, @NonNull PDTextView schoolNameText, @NonNull StatusBarSizeView statusBar) {
      this.rootView = rootView;
      this.secondaryButton = secondaryButton;
      this.closeButton = closeButton;
      this.actionButton = actionButton;
      this.imageView = backButton;
      this.recyclerView = recyclerView;
      this.captionText = schoolNameText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerListBinding bind(@NonNull View rootView) {
      // Tracing the kept slots: btnSupport fills secondaryButton and btnScan fills the PDButton
      // closeButton. btnConnect fills actionButton, ivBack fills imageView, rvDevices fills
      // recyclerView and tvTitle fills captionText. flContent, guideline, ivClip, clHeader,
      // progressIndicator and statusBar are still looked up, then dropped by the constructor.
      return new RecyclerListBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnSupport),
              rootView.findViewById(R.id.btnScan), rootView.findViewById(R.id.btnConnect),
              rootView.findViewById(R.id.flContent), rootView.findViewById(R.id.guideline),
              rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.ivClip),
              rootView.findViewById(R.id.clHeader), rootView.findViewById(R.id.progressIndicator),
              rootView.findViewById(R.id.rvDevices), rootView.findViewById(R.id.tvTitle),
              rootView.findViewById(R.id.statusBar));
   }
}
