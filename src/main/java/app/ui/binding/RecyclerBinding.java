/*
 * Binds a ConstraintLayout that contains a RecyclerView. bind looks up the list and a title view,
 * but only the list is stored next to the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDTextView;

public final class RecyclerBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final RecyclerView recyclerView;

   /**
    * titleText is accepted to match the layout's views but is not kept, so only rootView and
    * recyclerView are reachable.
    */
   public RecyclerBinding(
           @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull PDTextView titleText) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static RecyclerBinding bind(@NonNull View rootView) {
      // The titleText lookup result goes straight into the dropped parameter.
      return new RecyclerBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.recyclerView),
              rootView.findViewById(R.id.titleText));
   }
}
