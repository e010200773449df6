/*
 * Wraps a ConstraintLayout root and binds no child views, so the layout goes through the same
 * ViewBinding path as the others. bind only casts the root, throwing ClassCastException for any
 * other root type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    return new RootOnlyBinding((ConstraintLayout) rootView);
  }
}
