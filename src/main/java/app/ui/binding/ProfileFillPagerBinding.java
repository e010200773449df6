package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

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
 * Binds a pager screen with progress and action buttons. The back layout, image layout, image
 * frame, guide, back image, text and top line are accepted but not kept, so they cannot be reached
 * through this binding.
 */
public final class ProfileFillPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton button;

  @NonNull
  public final ProgressButton secondButton;

  @NonNull
  public final PDMaterialButton confirmButton;

  @NonNull
  public final PDView contentView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PDImageView image;

  @NonNull
  public final PDLinearLayout linearLayout;

  @NonNull
  public final ProfileFillProgressView profileProgress;

  @NonNull
  public final PDTextView textView6;

  @NonNull
  public final PDTextView textView61;

  @NonNull
  public final PDTextView textView62;

  @NonNull
  public final PDTextView textView63;

  /**
   * Both ProgressButtons and the five PDTextViews share types with their neighbours, so a change
   * in argument order goes unnoticed by the compiler and silently misbinds fields such as
   * textView6 and textView61.
   */
  public ProfileFillPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ProgressButton button,
      @NonNull ProgressButton secondButton,
      @NonNull PDMaterialButton confirmButton, @NonNull PDView contentView,
      @NonNull CardView imageLayout, @NonNull PDFrameLayout imageView, @NonNull ViewPager2 pager,
      @NonNull Guideline guide, @NonNull PDImageView image, @NonNull PDImageView imageBack,
      @NonNull PDLinearLayout linearLayout, @NonNull ProfileFillProgressView profileProgress,
      @NonNull PDTextView text, @NonNull PDTextView textView6, @NonNull PDTextView textView61,
      @NonNull PDTextView textView62, @NonNull PDTextView textView63,
      @NonNull StatusBarSizeView topLine) {
    this.rootView = rootView;
    this.button = button;
    this.secondButton = secondButton;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.pager = pager;
    this.image = image;
    this.linearLayout = linearLayout;
    this.profileProgress = profileProgress;
    this.textView6 = textView6;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
  }

  /**
   * Returns the stored root; nothing else is ever returned.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
