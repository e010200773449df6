/*
 * Binds a screen with a ProgressButton, a language frame, a back image, an icon, title and
 * description texts, and a status-bar view. bind looks up all seven child views by id, but the
 * constructor stores only the root, the button and the back image, so the others can be reached
 * only through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class ProgressStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final PDSquareImageView squareImageView;

  public ProgressStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton progressButton, @NonNull PDFrameLayout languageLayout,
      @NonNull PDSquareImageView closeButton, @NonNull PDImageView iconText,
      @NonNull PDTextView titleText, @NonNull PDTextView valueText,
      @NonNull StatusBarSizeView statusBarSizeView) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.squareImageView = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStatusBinding bind(@NonNull View rootView) {
    // btnAllow lands in progressButton, and ivBack, through the closeButton slot, lands in
    // squareImageView. If the root is not a ConstraintLayout, the cast throws ClassCastException.
    return new ProgressStatusBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnAllow),
        rootView.findViewById(R.id.flLanguage), rootView.findViewById(R.id.ivBack),
        rootView.findViewById(R.id.ivIcon), rootView.findViewById(R.id.tvTitle),
        rootView.findViewById(R.id.tvDescription), rootView.findViewById(R.id.statusBar));
  }
}
