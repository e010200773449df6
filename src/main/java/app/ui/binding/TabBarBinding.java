/*
 * Holds typed references to a home screen with a fragment container and a bottom bar of three
 * HomeTabView tabs, rooted in a ConstraintLayout. bind looks up all six child views by id and
 * passes them to the constructor, which stores every argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.util.view.HomeTabView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDView;

public final class TabBarBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final FrameLayout fragmentHolder;

   @NonNull public final HomeTabView tabMyCard;

   @NonNull public final HomeTabView tabProfile;

   @NonNull public final HomeTabView tabHome;

   @NonNull public final PDView cardShadow;

   @NonNull public final PDLinearLayout bottomTabContainer;

   /**
    * linearLayout becomes bottomTabContainer, divider becomes cardShadow and fragmentContainer
    * becomes fragmentHolder. homeTab becomes tabHome, librariesTab becomes tabMyCard and statsTab
    * becomes tabProfile.
    */
   public TabBarBinding(
           @NonNull ConstraintLayout rootView, @NonNull PDLinearLayout linearLayout,
           @NonNull PDView divider, @NonNull FrameLayout fragmentContainer,
           @NonNull HomeTabView homeTab, @NonNull HomeTabView librariesTab,
           @NonNull HomeTabView statsTab) {
      this.rootView = rootView;
      this.bottomTabContainer = linearLayout;
      this.cardShadow = divider;
      this.fragmentHolder = fragmentContainer;
      this.tabHome = homeTab;
      this.tabMyCard = librariesTab;
      this.tabProfile = statsTab;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static TabBarBinding bind(@NonNull View rootView) {
      // Each id matches the name of the field it ends in, for example R.id.tabMyCard fills the
      // librariesTab slot and so tabMyCard.
      return new TabBarBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.bottomTabContainer),
              rootView.findViewById(R.id.cardShadow), rootView.findViewById(R.id.fragmentHolder),
              rootView.findViewById(R.id.tabHome), rootView.findViewById(R.id.tabMyCard),
              rootView.findViewById(R.id.tabProfile));
   }
}
