/*
 * Binds an intro screen. bind looks up all seven child views by id, including a logo, an upper
 * image and a status bar spacer. The constructor keeps only the register button, the page
 * indicator, the pager and the progress bar. bind passes no nulls, so a kept field is null only
 * when its id is missing from the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talroren.patient.R;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PDMaterialButton button;

    @NonNull
    public final DotsIndicator indicator;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ProgressBar progressBar;

    public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull PDMaterialButton button,
                             @NonNull DotsIndicator indicator, @NonNull PDImageView logoImage,
                             @NonNull PDSquareImageView upperImage, @NonNull ViewPager pager,
                             @NonNull ProgressBar progressBar, @NonNull StatusBarSizeView statusBar) {
        this.rootView = rootView;
        this.button = button;
        this.indicator = indicator;
        this.pager = pager;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // btnRegister fills button, dotsIndicator fills indicator, pagerIntro fills pager and
        // progressBar fills progressBar. The order must follow the parameter list, where the two
        // images sit between indicator and pager.
        return new OnboardingBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnRegister),
                rootView.findViewById(R.id.dotsIndicator), rootView.findViewById(R.id.ivLogo),
                rootView.findViewById(R.id.ivUpper), rootView.findViewById(R.id.pagerIntro),
                rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.statusBar));
    }
}
