/*
 * Binds a screen whose root is a PDConstraintLayout holding a battery indicator, avatar views, a
 * menu RecyclerView inside a ControlScrollView, and several texts. bind looks views up by id,
 * passes them to the constructor by position, and then fills a second set of public, non-final
 * fields. Most of those fields copy references from the first set, while btnAddPhoto,
 * viewTopOrder, ivDemoInfoAction and ivAvatar are looked up again. Only bind assigns the second
 * set, so it stays null for a binding built with the constructor alone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import com.talroren.patient.R;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.home.general.view.BatteryLevelView;
import com.talroren.patient.presentation.home.general.view.ControlScrollView;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class ControlScrollBinding implements ViewBinding {
  @NonNull
  public final PDConstraintLayout rootView;

  @NonNull
  public final BatteryLevelView batteryLevelView;

  @NonNull
  public final PDSquareImageView imageView;

  @NonNull
  public final PDFrameLayout frameLayout;

  @NonNull
  public final PDSquareImageView leftImageView;

  @NonNull
  public final PDSquareImageView centerImageView;

  @NonNull
  public final PDSquareImageView rightImageView;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ControlScrollView scrollView;

  @NonNull
  public final PDTextView titleText;

  @NonNull
  public final PDTextView subtitleText;

  @NonNull
  public final PDTextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final PDView footerView;

  /**
   * The constructor keeps sixteen of its twenty-four arguments and matches them by position. The
   * parameter rightImageView fills centerImageView, logoutImageView fills rightImageView,
   * topToolbar fills toolbarLayout, and numberText, hourText and infoText fill titleText,
   * subtitleText and captionText. The parameters toolbarLayout, topView, guideline,
   * centerImageView, securityImageView, dateText, sinceText and statusBarSizeView are not stored.
   */
  public ControlScrollBinding(@NonNull PDConstraintLayout rootView,
      @NonNull BatteryLevelView closeButton, @NonNull PDSquareImageView changePasswordButton,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull View topView,
      @NonNull PDFrameLayout frameLayout, @NonNull Guideline guideline,
      @NonNull PDSquareImageView leftImageView, @NonNull AppCompatImageView centerImageView,
      @NonNull PDSquareImageView rightImageView, @NonNull PDImageView securityImageView,
      @NonNull PDSquareImageView logoutImageView,
      @NonNull LinearLayoutCompat topToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull ControlScrollView scrollView, @NonNull PDTextView numberText,
      @NonNull PDTextView dateText,
      @NonNull PDTextView hourText, @NonNull PDTextView infoText,
      @NonNull PDTextView sinceText,
      @NonNull View buttonSupportView, @NonNull StatusBarSizeView statusBarSizeView,
      @NonNull PDView backgroundView) {
    this.rootView = rootView;
    this.batteryLevelView = closeButton;
    this.imageView = changePasswordButton;
    this.frameLayout = frameLayout;
    this.leftImageView = leftImageView;
    this.centerImageView = rightImageView;
    this.rightImageView = logoutImageView;
    this.toolbarLayout = topToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = numberText;
    this.subtitleText = hourText;
    this.captionText = infoText;
    this.divider = buttonSupportView;
    this.footerView = backgroundView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The profile screen's views under the names its code reads (bind sets them). */
  public RecyclerView rvMenu;
  public View btnAddPhoto;
  public View viewTopOrder;
  public View ivDemoInfoAction;
  public PDTextView tvName;
  public PDTextView tvSubtitle;
  public PDTextView tvVersion;
  public BatteryLevelView batteryLevel;
  public ImageView ivAvatar;
  public PDSquareImageView btnEditAvatar;
  public View viewHolderWhite;
  public LinearLayoutCompat llDemoTitleContainer;
  public ProgressBar pbUpload;

  @NonNull
  public static ControlScrollBinding bind(@NonNull View rootView) {
    // By position, the rightImageView id reaches the rightImageView field through the
    // logoutImageView slot, llDemoTitleContainer ends in toolbarLayout, and viewHolderWhite ends
    // in divider. The leftImageView slot, the tenth slot (named rightImageView) and the
    // backgroundView slot receive null, so the leftImageView, centerImageView and footerView
    // fields are null after bind. viewTopOrder is passed in the topView slot, which the
    // constructor discards.
    ControlScrollBinding binding = new ControlScrollBinding((PDConstraintLayout) rootView,
        rootView.findViewById(R.id.batteryLevel), rootView.findViewById(R.id.btnEditAvatar), null,
        rootView.findViewById(R.id.viewTopOrder), rootView.findViewById(R.id.frameLayout), null, null, null, null,
        null, rootView.findViewById(R.id.rightImageView), rootView.findViewById(R.id.llDemoTitleContainer),
        rootView.findViewById(R.id.pbUpload), rootView.findViewById(R.id.rvMenu), rootView.findViewById(R.id.scrollView),
        rootView.findViewById(R.id.tvName), null, rootView.findViewById(R.id.tvSubtitle),
        rootView.findViewById(R.id.tvVersion), null, rootView.findViewById(R.id.viewHolderWhite), null, null);
    // These copies must follow the constructor call because they read fields it has just set. Each
    // alias refers to the same view object as its source, so rvMenu and recyclerView, for example,
    // are interchangeable.
    binding.rvMenu = binding.recyclerView;
    // btnAddPhoto and ivDemoInfoAction have no constructor slot that is kept, so they are found
    // directly here; findViewById returns null when the id is absent under rootView.
    binding.btnAddPhoto = rootView.findViewById(R.id.btnAddPhoto);
    // The constructor drops its topView argument, so viewTopOrder is looked up a second time to
    // keep a reference to it.
    binding.viewTopOrder = rootView.findViewById(R.id.viewTopOrder);
    binding.ivDemoInfoAction = rootView.findViewById(R.id.ivDemoInfoAction);
    binding.tvName = binding.titleText;
    binding.tvSubtitle = binding.subtitleText;
    binding.tvVersion = binding.captionText;
    binding.batteryLevel = binding.batteryLevelView;
    // ivAvatar is typed as ImageView and is held by no constructor field, so this lookup is its
    // only source.
    binding.ivAvatar = rootView.findViewById(R.id.ivAvatar);
    binding.btnEditAvatar = binding.imageView;
    binding.viewHolderWhite = binding.divider;
    binding.llDemoTitleContainer = binding.toolbarLayout;
    binding.pbUpload = binding.progressBar;
    return binding;
  }
}
