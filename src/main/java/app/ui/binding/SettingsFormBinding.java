/*
 * Binds a sign-in screen. bind looks up its button, two inputs and several text views by id,
 * builds three nested sections through their own binding classes, and passes everything to the
 * constructor, which keeps the root and twelve children. Several fields are named differently from
 * the ids that fill them: for example, titleText holds the view under tvEmailError and statusText
 * the one under tvForgotPassword. The nested bindings are built while the arguments are evaluated
 * left to right, before the constructor body runs.
 */
package app.ui.binding;

import com.talroren.patient.R;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;

public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressButton button;

    @NonNull
    public final PDTextView captionText;

    @NonNull
    public final PDTextInputEditText firstInput;

    @NonNull
    public final PDTextInputEditText secondInput;

    /**
     * A nested binding rather than a view. bind builds it from the view under signInStub, and
     * sectionFooter and sectionBody are built the same way from signInDemoStub and signUpStub.
     */
    @NonNull
    public final SingleTextItemBinding sectionHeader;

    @NonNull
    public final TwoTextItemBinding sectionFooter;

    @NonNull
    public final ThreeTextItemBinding sectionBody;

    @NonNull
    public final PDTextView titleText;

    @NonNull
    public final PDTextView subtitleText;

    /**
     * Found under the tvSymbolsCheck id.
     */
    @NonNull
    public final PDTextView priceText;

    /**
     * Holds the view under btnLoginWithGoogle, typed as a text view, so that view must be a
     * PDTextView or bind throws ClassCastException.
     */
    @NonNull
    public final PDTextView captionDescriptionText;

    @NonNull
    public final PDTextView statusText;

    /**
     * Ten of the twenty-two child arguments are accepted and dropped: captionView, the three
     * layout arguments, the scroll view, four spare texts and the status bar.
     */
    public SettingsFormBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressButton button,
                               @NonNull PDTextView captionText, @NonNull PDLinearLayout captionView,
                               @NonNull PDTextInputEditText firstInput, @NonNull PDTextInputEditText secondInput,
                               @NonNull PDFrameLayout layout, @NonNull PDTextInputLayout firstLayout,
                               @NonNull PDTextInputLayout secondLayout,
                               @NonNull SingleTextItemBinding sectionHeader,
                               @NonNull TwoTextItemBinding sectionFooter,
                               @NonNull ThreeTextItemBinding sectionBody, @NonNull ScrollView spareView,
                               @NonNull PDTextView titleText, @NonNull PDTextView firstSpareText,
                               @NonNull PDTextView subtitleText, @NonNull PDTextView captionDescriptionText,
                               @NonNull PDTextView secondSpareText, @NonNull PDTextView thirdSpareText,
                               @NonNull PDTextView fourthSpareText, @NonNull PDTextView priceText,
                               @NonNull PDTextView statusText, @NonNull StatusBarSizeView statusBar) {
        this.rootView = rootView;
        this.button = button;
        this.captionText = captionText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.sectionHeader = sectionHeader;
        this.sectionFooter = sectionFooter;
        this.sectionBody = sectionBody;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.captionDescriptionText = captionDescriptionText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the views of fragment_login and binds its three footers; the views this class does not keep are passed as null. */
    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // captionText is found under tvLengthCheck, firstInput under etEmail, secondInput under
        // etPassword and subtitleText under tvTitle. Each null holds the place of a dropped
        // argument, so the slot order must match the constructor exactly. A null root throws
        // NullPointerException at the first lookup.
        return new SettingsFormBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnLogin),
                rootView.findViewById(R.id.tvLengthCheck), null, rootView.findViewById(R.id.etEmail),
                rootView.findViewById(R.id.etPassword), null, null, null,
                SingleTextItemBinding.bind(rootView.findViewById(R.id.signInStub)),
                TwoTextItemBinding.bind(rootView.findViewById(R.id.signInDemoStub)),
                ThreeTextItemBinding.bind(rootView.findViewById(R.id.signUpStub)), null,
                rootView.findViewById(R.id.tvEmailError), null, rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.btnLoginWithGoogle), null, null, null,
                rootView.findViewById(R.id.tvSymbolsCheck), rootView.findViewById(R.id.tvForgotPassword), null);
    }
}
