/*
 * Binds a paged screen: bind finds the pager, the progress view, the buttons and the summary texts
 * by id. The constructor keeps thirteen of its twenty arguments as final fields, then sets three
 * more final fields that reuse views it has already stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import com.talroren.patient.R;

import com.talroren.patient.presentation.sign_up.view.ProfileFillProgressView;
import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

/**
 * Binds a fragmentPager screen with progress and action buttons. The back layout, ivBack layout, ivBack
 * frame, guide, back ivBack, text and top line are accepted but not kept, so they cannot be reached
 * through this binding.
 */
public final class ProfileFillPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton btnNext;

  @NonNull
  public final ProgressButton btnRent;

  @NonNull
  public final PDMaterialButton btnSupport;

  @NonNull
  public final PDView contentView;

  @NonNull
  public final ViewPager2 fragmentPager;

  @NonNull
  public final PDImageView ivBack;

  @NonNull
  public final PDLinearLayout llRentInfoContainer;

  @NonNull
  public final ProfileFillProgressView profileTabProgress;

  @NonNull
  public final PDTextView tvTitle;

  @NonNull
  public final PDTextView tvTotalDuringTitle;

  @NonNull
  public final PDTextView tvTotalDurationValue;

  @NonNull
  public final PDTextView tvTotalCost;

  /** The create-program holder's names for the rent panel, the rent text and the pager. */
  @NonNull
  public final PDView rentPanel;

  @NonNull
  public final PDTextView tvRentInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both ProgressButtons and the five PDTextViews share types with their neighbours, so a change
   * in argument order goes unnoticed by the compiler and silently misbinds fields such as
   * tvTitle and tvTotalDuringTitle.
   */
  public ProfileFillPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ProgressButton btnNext,
      @NonNull ProgressButton btnRent,
      @NonNull PDMaterialButton btnSupport, @NonNull PDView contentView,
      @NonNull CardView imageLayout, @NonNull PDFrameLayout imageView, @NonNull ViewPager2 fragmentPager,
      @NonNull Guideline guide, @NonNull PDImageView ivBack, @NonNull PDImageView imageBack,
      @NonNull PDLinearLayout llRentInfoContainer, @NonNull ProfileFillProgressView profileTabProgress,
      @NonNull PDTextView text, @NonNull PDTextView tvTitle, @NonNull PDTextView tvTotalDuringTitle,
      @NonNull PDTextView tvTotalDurationValue, @NonNull PDTextView tvTotalCost,
      @NonNull StatusBarSizeView topLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRent = btnRent;
    this.btnSupport = btnSupport;
    this.contentView = contentView;
    this.fragmentPager = fragmentPager;
    // ivBack takes the eleventh argument. The twelfth, imageBack, is also a PDImageView and is
    // discarded, so R.id.ivBack must stay in the eleventh slot of bind's call.
    this.ivBack = ivBack;
    this.llRentInfoContainer = llRentInfoContainer;
    this.profileTabProgress = profileTabProgress;
    this.tvTitle = tvTitle;
    this.tvTotalDuringTitle = tvTotalDuringTitle;
    this.tvTotalDurationValue = tvTotalDurationValue;
    this.tvTotalCost = tvTotalCost;
    // Each alias reads a field assigned above, so these lines must stay after those assignments.
    // The alias then holds the same view object, including null when bind's lookup found nothing.
    this.rentPanel = this.contentView;
    this.tvRentInfo = this.tvTotalCost;
    this.viewPager = this.fragmentPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFillPagerBinding bind(@NonNull View rootView) {
    // tvRentInfo ends up as the R.id.tvTotalCost view, and rentPanel as the R.id.contentView view.
    // Seven slots get null: backLayout, imageLayout, imageView, guide, imageBack, text and
    // topLine. The root cast throws ClassCastException for a root that is not a ConstraintLayout.
    return new ProfileFillPagerBinding((ConstraintLayout) rootView, null, rootView.findViewById(R.id.btnNext),
        rootView.findViewById(R.id.btnRent), rootView.findViewById(R.id.btnSupport),
        rootView.findViewById(R.id.contentView), null, null, rootView.findViewById(R.id.fragmentPager), null,
        rootView.findViewById(R.id.ivBack), null, rootView.findViewById(R.id.llRentInfoContainer),
        rootView.findViewById(R.id.profileTabProgress), null, rootView.findViewById(R.id.tvTitle),
        rootView.findViewById(R.id.tvTotalDuringTitle), rootView.findViewById(R.id.tvTotalDurationValue),
        rootView.findViewById(R.id.tvTotalCost), null);
  }
}
