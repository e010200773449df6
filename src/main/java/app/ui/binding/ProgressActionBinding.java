/*
 * Binds a screen with connect, disconnect and scan buttons, a device list and header views. bind
 * looks up all sixteen child views by id, and the constructor keeps eight of its seventeen
 * arguments as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDButton;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDRecyclerView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDMaterialButton actionButton;

  @NonNull
  public final PDMaterialButton button;

  @NonNull
  public final PDButton doneButton;

  @NonNull
  public final PDSquareImageView image;

  @NonNull
  public final PDImageView imageView;

  @NonNull
  public final PDRecyclerView recyclerView;

  @NonNull
  public final PDTextView textView23;

  /**
   * Positional mapping from bind: btnConnect becomes actionButton, btnDisconnectDevice becomes
   * button, btnScan becomes doneButton, ivClose becomes image, ivHeadOverlay becomes imageView,
   * rvDevices becomes recyclerView and tvCurrentDevice becomes textView23.
   */
  public ProgressActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PDMaterialButton actionButton, @NonNull PDMaterialButton button,
      @NonNull PDButton doneButton, @NonNull PDView guideBottom,
      @NonNull PDFrameLayout guideTop, @NonNull Guideline guideline,
      @NonNull PDSquareImageView image, @NonNull PDImageView imageView,
      @NonNull PDConstraintLayout layout, @NonNull LinearProgressIndicator progress,
      @NonNull PDRecyclerView recyclerView, @NonNull PDTextView text,
      @NonNull PDTextView textView, @NonNull PDTextView textView23,
      @NonNull PDTextView toolbarTitle, @NonNull StatusBarSizeView topLine) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.button = button;
    this.doneButton = doneButton;
    this.image = image;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressActionBinding bind(@NonNull View rootView) {
    // Every id is looked up, including the nine whose slots the constructor discards, such as
    // progressIndicator and tvToolbarTitle. Each generic findViewById result is cast to its
    // parameter's type, so a view of another type throws ClassCastException even in a discarded
    // slot.
    return new ProgressActionBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnConnect),
        rootView.findViewById(R.id.btnDisconnectDevice), rootView.findViewById(R.id.btnScan),
        rootView.findViewById(R.id.guideBottom), rootView.findViewById(R.id.guideTop),
        rootView.findViewById(R.id.guideline), rootView.findViewById(R.id.ivClose),
        rootView.findViewById(R.id.ivHeadOverlay), rootView.findViewById(R.id.clHeader),
        rootView.findViewById(R.id.progressIndicator), rootView.findViewById(R.id.rvDevices),
        rootView.findViewById(R.id.tvOtherDevices), rootView.findViewById(R.id.tvCurrentTitle),
        rootView.findViewById(R.id.tvCurrentDevice), rootView.findViewById(R.id.tvToolbarTitle),
        rootView.findViewById(R.id.statusBar));
  }
}
