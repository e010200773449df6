/*
 * Copies each value of a running ValueAnimator onto a view's alpha.
 */
package app.patient.viewlisteners;

import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleAlphaListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public ToggleAlphaListener(View view) {
    this.view = view;
  }

  @Override // android.animation.ValueAnimator.AnimatorUpdateListener
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    Intrinsics.checkNotNullParameter(view, "$this_toggleAlphaAnim");
    // The value passes through its string form, so a Float or an Integer both work (Integer 1
    // gives 1.0f). A non-numeric value throws.
    view.setAlpha(Float.parseFloat(valueAnimator.getAnimatedValue().toString()));
  }
}
