package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.HomeTabView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDView;

/**
 * The three tabs share the HomeTabView type, so their order in the call sets which tab is first,
 * second and third.
 */
public final class TabBarBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final FrameLayout frameContainer;

   @NonNull public final HomeTabView secondTab;

   @NonNull public final HomeTabView thirdTab;

   @NonNull public final HomeTabView firstTab;

   @NonNull public final PDView dividerView;

   @NonNull public final PDLinearLayout linearContainer;

   public TabBarBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDLinearLayout linearLayout,
           @NonNull PDView divider, @NonNull FrameLayout fragmentContainer,
           @NonNull HomeTabView homeTab, @NonNull HomeTabView librariesTab,
           @NonNull HomeTabView statsTab) {
      this.rootView = rootView;
      this.linearContainer = linearLayout;
      this.dividerView = divider;
      this.frameContainer = fragmentContainer;
      // firstTab is homeTab, secondTab is librariesTab and thirdTab is statsTab.
      this.firstTab = homeTab;
      this.secondTab = librariesTab;
      this.thirdTab = statsTab;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
