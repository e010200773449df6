/*
 * Holds thirteen views of a sign-up screen for direct field access. The constructor takes twenty
 * views and keeps a subset of them. There is no bind or inflate method here, so whoever builds
 * this must look up and pass every view, and getRoot returns the first layout passed.
 */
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

public final class SignUpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressButton progressButton;

    @NonNull
    public final ProgressButton secondProgressButton;

    @NonNull
    public final PDMaterialButton materialButton;

    @NonNull
    public final PDView view;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final PDImageView imageView;

    @NonNull
    public final PDLinearLayout linearLayout;

    @NonNull
    public final ProfileFillProgressView profileFillProgressView;

    @NonNull
    public final PDTextView textView;

    @NonNull
    public final PDTextView secondTextView;

    @NonNull
    public final PDTextView thirdTextView;

    @NonNull
    public final PDTextView fourthTextView;

    public SignUpBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressButton progressButton, @NonNull ProgressButton progressButton2, @NonNull PDMaterialButton pDMaterialButton, @NonNull PDView pDView, @NonNull CardView cardView, @NonNull PDFrameLayout pDFrameLayout, @NonNull ViewPager2 viewPager2, @NonNull Guideline guideline, @NonNull PDImageView pDImageView, @NonNull PDImageView pDImageView2, @NonNull PDLinearLayout pDLinearLayout, @NonNull ProfileFillProgressView profileFillProgressView, @NonNull PDTextView pDTextView, @NonNull PDTextView pDTextView2, @NonNull PDTextView pDTextView3, @NonNull PDTextView pDTextView4, @NonNull PDTextView pDTextView5, @NonNull StatusBarSizeView statusBarSizeView) {
        // Seven arguments are not stored: the second ConstraintLayout, the CardView, the frame
        // layout, the guideline, the second PDImageView, the first PDTextView and the status bar
        // view.
        this.rootView = constraintLayout;
        this.progressButton = progressButton;
        this.secondProgressButton = progressButton2;
        this.materialButton = pDMaterialButton;
        this.view = pDView;
        this.viewPager = viewPager2;
        // imageView is the first of the two PDImageView arguments.
        this.imageView = pDImageView;
        this.linearLayout = pDLinearLayout;
        this.profileFillProgressView = profileFillProgressView;
        // The text views shift by one: textView is the second PDTextView argument and
        // fourthTextView the fifth, because the first is dropped. Reordering the constructor
        // arguments would silently change which view each field names.
        this.textView = pDTextView2;
        this.secondTextView = pDTextView3;
        this.thirdTextView = pDTextView4;
        this.fourthTextView = pDTextView5;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first ConstraintLayout argument; the second is never kept, so nothing here
        // gives access to it.
        return this.rootView;
    }
}
