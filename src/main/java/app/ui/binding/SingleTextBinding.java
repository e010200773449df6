package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

/**
 * Wraps one text view, the firstCountText argument, inside the root layout.
 */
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
}
