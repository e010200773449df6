/*
 * Holds the firmware update screen's views, looked up once by ID when bind runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.talroren.patient.R;

/**
 * Holds the views of the firmware update screen: status image and text, progress, the info and
 * attention blocks and the done button.
 */
public final class SetupDfuBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PDImageView ivStatus;

  @NonNull
  public final PDTextView tvStatus;

  @NonNull
  public final PDTextView tvProgress;

  /**
   * The only Material view here; the others, apart from the root, are PD view types.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final PDTextView tvInfoBlock;

  @NonNull
  public final PDLinearLayout llAttentionInfo;

  @NonNull
  public final PDMaterialButton btnDone;

  /**
   * Three PDTextView parameters share a type, so passing them in the wrong order compiles without
   * error.
   */
  public SetupDfuBinding(@NonNull ConstraintLayout rootView, @NonNull PDImageView ivStatus,
      @NonNull PDTextView tvStatus, @NonNull PDTextView tvProgress,
      @NonNull LinearProgressIndicator progressBar, @NonNull PDTextView tvInfoBlock,
      @NonNull PDLinearLayout llAttentionInfo, @NonNull PDMaterialButton btnDone) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvProgress = tvProgress;
    this.progressBar = progressBar;
    this.tvInfoBlock = tvInfoBlock;
    this.llAttentionInfo = llAttentionInfo;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root as a plain View, not as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SetupDfuBinding bind(@NonNull View rootView) {
    // Each ID is passed in the constructor's order; mixing up tvStatus, tvProgress or tvInfoBlock
    // would bind the wrong text views without any error.
    return new SetupDfuBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivStatus),
        rootView.findViewById(R.id.tvStatus), rootView.findViewById(R.id.tvProgress),
        rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.tvInfoBlock),
        rootView.findViewById(R.id.llAttentionInfo), rootView.findViewById(R.id.btnDone));
  }
}
