/*
 * Holds direct references to the views of one inflated screen, so callers reach them as fields
 * instead of looking each up by id. The static bind takes the inflated root, looks up each needed
 * view by id and passes the results to the constructor. The constructor keeps the root and ten
 * children and discards every other argument. All fields are final, so the references never change
 * after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.talroren.patient.presentation.util.view.accent_toggle.AccentGroupView;
import com.talroren.patient.presentation.util.view.accent_toggle.AccentToggleView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDFrameLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSlider;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextInputEditText;
import com.raldavo.app.view.PDTextInputLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;

public final class AccentSettingsBinding implements ViewBinding {
    /**
     * The root as cast in bind, so the layout's top element must be a ConstraintLayout; getRoot
     * returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressButton progressButton;

    @NonNull
    public final PDTextInputEditText inputText;

    @NonNull
    public final PDTextView titleText;

    /**
     * firstAccent and secondAccent come from the groupHasTemp and groupPainType ids, in that
     * order.
     */
    @NonNull
    public final AccentGroupView firstAccent;

    @NonNull
    public final AccentGroupView secondAccent;

    @NonNull
    public final PDImageView iconCommon;

    @NonNull
    public final PDImageView object2Image;

    @NonNull
    public final PDSlider slider;

    @NonNull
    public final PDTextView textViewOne;

    /**
     * Filled from the etTempValue id but typed as a text view. findViewById is generic, so the
     * compiler infers PDTextView and the cast is checked only when bind runs; that view must
     * therefore be a PDTextView, or bind throws ClassCastException.
     */
    @NonNull
    public final PDTextView textViewZero;

    public AccentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressButton progressButton,
                                 @NonNull PDConstraintLayout accentGroupView, @NonNull PDView dragControlView,
                                 @NonNull PDView groupView, @NonNull PDTextInputEditText inputText,
                                 @NonNull PDTextView titleText, @NonNull PDFrameLayout inputContainer,
                                 @NonNull AccentGroupView firstAccent, @NonNull AccentGroupView secondAccent,
                                 @NonNull PDTextInputLayout textInputLayout, @NonNull PDImageView iconCommon,
                                 @NonNull PDImageView innerContainer, @NonNull PDImageView object2Image,
                                 @NonNull PDSquareImageView object5Image, @NonNull PDSquareImageView object6Image,
                                 @NonNull PDSquareImageView object7Image, @NonNull PDSquareImageView object8Image,
                                 @NonNull PDSquareImageView pendingSquare, @NonNull PDSlider slider,
                                 @NonNull ScrollView nestedScrollView, @NonNull AccentToggleView logoTab,
                                 @NonNull AccentToggleView sixthTab, @NonNull AccentToggleView tabLayout,
                                 @NonNull AccentToggleView tabView, @NonNull AccentToggleView textViewTwo,
                                 @NonNull PDTextView textViewOne, @NonNull PDTextView textViewFive,
                                 @NonNull PDTextView textViewFour, @NonNull PDTextView textViewOnes,
                                 @NonNull PDTextView textViewSeven, @NonNull PDTextView textViewSix,
                                 @NonNull PDTextView textViewZero, @NonNull PDTextView textViewTwos,
                                 @NonNull PDTextView textViewThree, @NonNull PDTextView textViewEight,
                                 @NonNull StatusBarSizeView statusBar) {
        this.rootView = rootView;
        this.progressButton = progressButton;
        this.inputText = inputText;
        this.titleText = titleText;
        this.firstAccent = firstAccent;
        this.secondAccent = secondAccent;
        this.iconCommon = iconCommon;
        this.object2Image = object2Image;
        this.slider = slider;
        this.textViewOne = textViewOne;
        this.textViewZero = textViewZero;
    }

    /**
     * Returns the root kept by the constructor, the same object passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Finds the SOS screen's views (fragment_patient_sos); the dropped arguments are not in it.
     */
    @NonNull
    public static AccentSettingsBinding bind(@NonNull View rootView) {
        // Slots are positional: btnSend fills progressButton, etDescriptions inputText, tvPainType
        // titleText, ivBack iconCommon, ivAvatar object2Image, pickerPainLevel slider and
        // tvPainLevel textViewOne. Adding or removing a null shifts every later view into the
        // wrong parameter. A null root throws NullPointerException at the first lookup, and an id
        // absent from the layout leaves its field null.
        return new AccentSettingsBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnSend), null, null, null,
                rootView.findViewById(R.id.etDescriptions), rootView.findViewById(R.id.tvPainType), null,
                rootView.findViewById(R.id.groupHasTemp), rootView.findViewById(R.id.groupPainType), null,
                rootView.findViewById(R.id.ivBack), null, rootView.findViewById(R.id.ivAvatar), null, null, null, null, null,
                rootView.findViewById(R.id.pickerPainLevel), null, null, null, null, null, null,
                rootView.findViewById(R.id.tvPainLevel), null, null, null, null, null,
                rootView.findViewById(R.id.etTempValue), null, null, null, null);
    }
}
