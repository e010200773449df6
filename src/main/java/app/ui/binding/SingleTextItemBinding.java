/*
 * Exposes a single text view, textView5, under a ConstraintLayout root; the textView2 constructor
 * argument is accepted and discarded.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class SingleTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView textView5;

  public SingleTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView textView2,
      @NonNull PDTextView textView5) {
    this.rootView = rootView;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the sign-in footer of fragment_login. */
  @NonNull
  public static SingleTextItemBinding bind(@NonNull View rootView) {
    // Passes null for the discarded textView2 slot and fills textView5 from R.id.tvRegister. If
    // that id is absent from the tree, findViewById returns null and the field holds null.
    return new SingleTextItemBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.tvRegister));
  }
}
