/*
 * Exposes one text view, textView5, under a ConstraintLayout root, with the same constructor shape
 * as SingleTextItemBinding; the textView2 argument is accepted and dropped.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class TwoTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView textView5;

  public TwoTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView textView2,
      @NonNull PDTextView textView5) {
    this.rootView = rootView;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the demo sign-in footer of fragment_login. */
  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    // null goes to the discarded textView2 slot and R.id.tvRegister goes to textView5. The root
    // cast throws ClassCastException for a root that is not a ConstraintLayout.
    return new TwoTextItemBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.tvRegister));
  }
}
