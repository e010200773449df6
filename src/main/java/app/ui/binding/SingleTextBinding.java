/*
 * Wraps a single text view inside a ConstraintLayout root. Unlike the bind-based classes, it
 * creates the view tree itself by inflating a layout and then looks the text view up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.raldavo.app.view.PDTextView;

public final class SingleTextBinding implements ViewBinding {

   @NonNull public final ConstraintLayout rootView;

   @NonNull public final PDTextView textView;

   public SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView firstCountText) {
      this.rootView = rootView;
      this.textView = firstCountText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /** Inflates one accent toggle (layout_accent_toggle_single) for AccentToggleView to add. */
   @NonNull
   public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the inflated root is not attached anywhere, and
      // its XML layout_* attributes get no parent to apply to. The caller must add getRoot to a
      // container. btnToggle becomes textView.
      View rootView = inflater.inflate(R.layout.layout_accent_toggle_single, null, false);
      return new SingleTextBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnToggle));
   }
}
