/*
 * Exposes two text views, textView5 and textView6, under a ConstraintLayout root; the textView2
 * argument is accepted but not kept.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.raldavo.app.view.PDTextView;

public final class ThreeTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDTextView textView5;

  @NonNull
  public final PDTextView textView6;

  public ThreeTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull PDTextView textView2,
      @NonNull PDTextView textView5, @NonNull PDTextView textView6) {
    this.rootView = rootView;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the sign-up footer of fragment_login: the terms text and the switch to sign-in. */
  @NonNull
  public static ThreeTextItemBinding bind(@NonNull View rootView) {
    // R.id.tvTermsAndCondition goes into textView5 and R.id.tvRegister into textView6, following
    // the parameter order. null fills the unused textView2 slot, and a missing id leaves its field
    // null.
    return new ThreeTextItemBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.tvTermsAndCondition),
        rootView.findViewById(R.id.tvRegister));
  }
}
