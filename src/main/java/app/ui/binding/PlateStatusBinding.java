/*
 * Binds a ConstraintLayout that holds two PlateNotifierView plates, three PlateIndicatorView
 * switches and an image, each found once by id in bind. bind first builds the binding through the
 * long constructor, which keeps these six views and the root. It then copies them into public
 * alias fields under the names other code reads. The alias fields are not final and only bind
 * fills them, so a binding made by calling the constructor directly has them null. The first and
 * second indicators each get two aliases.
 */
package app.ui.binding;

import android.view.View;
import com.talroren.patient.R;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.talroren.patient.presentation.util.view.PlateIndicatorView;
import com.talroren.patient.presentation.util.view.PlateNotifierView;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import androidx.viewbinding.ViewBinding;

public final class PlateStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDImageView imageView;
    @NonNull
    public final PlateNotifierView firstNotifier;
    @NonNull
    public final PlateNotifierView secondNotifier;
    @NonNull
    public final PlateIndicatorView firstIndicator;
    @NonNull
    public final PlateIndicatorView secondIndicator;
    @NonNull
    public final PlateIndicatorView thirdIndicator;

    /**
     * Of the nineteen views passed, seven are stored: the root, imageView, the two notifiers and
     * the three indicators. The guideline, the plain view, the second image, the three other
     * layouts, both scroll views and all four text views are not kept.
     */
    public PlateStatusBinding(@NonNull ConstraintLayout root, @NonNull PDView view, @NonNull Guideline guideline, @NonNull PDImageView imageView, @NonNull PDImageView secondImageView, @NonNull PDLinearLayout linearLayout, @NonNull PDConstraintLayout constraintLayout, @NonNull PlateNotifierView firstNotifier, @NonNull PlateNotifierView secondNotifier, @NonNull PlateIndicatorView firstIndicator, @NonNull PlateIndicatorView secondIndicator, @NonNull PlateIndicatorView thirdIndicator, @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView nestedScrollView, @NonNull ScrollView scrollView, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView, @NonNull PDTextView fourthTextView) {
        this.root = root;
        this.imageView = imageView;
        this.firstNotifier = firstNotifier;
        this.secondNotifier = secondNotifier;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.thirdIndicator = thirdIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The names its readers use: the sheet (two notifier plates, two indicators, the close image)
     * and the state observer and switch listeners (the light and sound indicators, the third one).
     */
    @NonNull
    public PlateNotifierView notifierOne;
    @NonNull
    public PlateNotifierView notifierTwo;
    @NonNull
    public PlateIndicatorView indicatorOne;
    @NonNull
    public PlateIndicatorView indicatorTwo;
    /**
     * Holds the same object as indicatorOne, because one chained assignment in bind sets both.
     */
    @NonNull
    public PlateIndicatorView plateNozzleIndicatorLight;
    /**
     * Holds the same object as indicatorTwo, set by the same chained assignment in bind.
     */
    @NonNull
    public PlateIndicatorView plateNozzleIndicatorSound;
    @NonNull
    public PlateIndicatorView indicatorThree;
    @NonNull
    public PDImageView image;

    /** The layout holds only the views this binding keeps; the others are passed as null. */
    @NonNull
    public static PlateStatusBinding bind(@NonNull View rootView) {
        // The argument order must match the constructor: the imageView id fills the fourth slot,
        // firstNotifier and secondNotifier fill the eighth and ninth, and the three indicator ids
        // fill the tenth to twelfth. A view of the wrong class at any id throws ClassCastException
        // here.
        PlateStatusBinding binding = new PlateStatusBinding((ConstraintLayout) rootView, null, null, rootView.findViewById(R.id.imageView),
            null, null, null, rootView.findViewById(R.id.firstNotifier), rootView.findViewById(R.id.secondNotifier),
            rootView.findViewById(R.id.firstIndicator), rootView.findViewById(R.id.secondIndicator),
            rootView.findViewById(R.id.thirdIndicator), null, null, null, null, null, null, null);
        // The aliases copy references to fields the constructor has just filled, so they point at
        // the very same view objects; a change made through notifierOne shows on firstNotifier.
        binding.notifierOne = binding.firstNotifier;
        binding.notifierTwo = binding.secondNotifier;
        // This chained assignment puts firstIndicator into plateNozzleIndicatorLight and then the
        // same reference into indicatorOne, so three names lead to one indicator; the next line
        // does the same for secondIndicator.
        binding.indicatorOne = binding.plateNozzleIndicatorLight = binding.firstIndicator;
        binding.indicatorTwo = binding.plateNozzleIndicatorSound = binding.secondIndicator;
        // thirdIndicator gets a single alias.
        binding.indicatorThree = binding.thirdIndicator;
        binding.image = binding.imageView;
        return binding;
    }
}
