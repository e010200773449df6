/*
 * Gives typed access to a header layout with a frame, a back image and two version texts. bind
 * fills only four view slots, flFirmware, ivBack, tvAppVersion and tvFirmwareVersion, and passes
 * null for the other eleven. The constructor keeps seven of its sixteen arguments, and getRoot
 * returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import com.talroren.patient.R;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDTextView;

public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PDImageView imageView;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  @NonNull
  public final PDTextView valueText;

  @NonNull
  public final PDTextView captionText;

  /**
   * Matching is by position. expandImageView fills imageView while backImageView is dropped, and
   * acquiredWeightText, the thirteenth argument, fills valueText while the parameter named
   * valueText is dropped.
   */
  public HomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull PDFrameLayout languageLayout, @NonNull Guideline endGuideline,
      @NonNull PDImageView expandImageView, @NonNull PDImageView backImageView,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ConstraintLayout constraintLayout, @NonNull PDTextView titleText,
      @NonNull PDTextView subtitleText,
      @NonNull PDTextView acquiredWeightTable, @NonNull PDTextView valueText,
      @NonNull PDTextView acquiredWeightText,
      @NonNull PDTextView captionText, @NonNull PDTextView valueText1,
      @NonNull StatusBarSizeView statusBarSizeView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = expandImageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = acquiredWeightText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // The thirteenth and fourteenth arguments are null, so valueText and captionText are null
    // after bind. ivBack reaches imageView through the expandImageView slot, and flFirmware fills
    // frameLayout.
    return new HomeHeaderBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.flFirmware), null, null,
        rootView.findViewById(R.id.ivBack), null, null, null, rootView.findViewById(R.id.tvAppVersion),
        rootView.findViewById(R.id.tvFirmwareVersion), null, null, null, null, null, null);
  }
}
