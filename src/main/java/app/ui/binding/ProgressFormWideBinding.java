/*
 * Binds the share screen: a ConstraintLayout root with a ProgressButton, a phone input, a country
 * row showing a flag and a phone code, a back image and an error text. bind looks up eight ids and
 * passes them by position to a seventeen-argument constructor. The constructor keeps eight views
 * plus the root and sets six of them a second time under alias names. The aliases are final and
 * refer to the same objects as their counterparts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDLinearLayout;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.raldavo.app.view.PDView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

public final class ProgressFormWideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final PDLinearLayout linearLayout;
    @NonNull
    public final PDImageView imageView;
    @NonNull
    public final PDSquareImageView squareImageView;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final AppCompatTextView appCompatTextView;
    @NonNull
    public final PDTextView textView;

    /** The share screen's names for the phone field, back image, country row, phone code, flag and phone error. */
    @NonNull
    public final AppCompatEditText inputEditText;
    @NonNull
    public final PDImageView image;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final PDSquareImageView squareImage;
    @NonNull
    public final PDTextView valueText;

    /**
     * Nine arguments are stored; contentLayout, view, leadingSquareImageView, secondImageView,
     * leadingTextView, secondTextView, thirdTextView and statusBarView are not. Each alias is
     * assigned from the same argument as its counterpart, so editText and inputEditText hold one
     * phone field and a change through one shows in the other.
     */
    public ProgressFormWideBinding(@NonNull ConstraintLayout root, @NonNull ProgressButton progressButton, @NonNull ConstraintLayout contentLayout, @NonNull PDView view, @NonNull AppCompatEditText editText, @NonNull PDLinearLayout linearLayout, @NonNull PDImageView imageView, @NonNull PDSquareImageView leadingSquareImageView, @NonNull PDSquareImageView squareImageView, @NonNull PDImageView secondImageView, @NonNull LinearLayout secondLinearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull PDTextView leadingTextView, @NonNull PDTextView textView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView, @NonNull StatusBarSizeView statusBarView) {
        this.root = root;
        this.progressButton = progressButton;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.squareImageView = squareImageView;
        this.secondLinearLayout = secondLinearLayout;
        this.appCompatTextView = appCompatTextView;
        this.textView = textView;
        // linearLayout and progressButton get no alias; only the six views listed in the comment
        // above get one.
        this.inputEditText = editText;
        this.image = imageView;
        this.linearContainer = secondLinearLayout;
        this.labelText = appCompatTextView;
        this.squareImage = squareImageView;
        this.valueText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Finds the share screen's views (fragment_share_program); the dropped arguments are not in it. */
    @NonNull
    public static ProgressFormWideBinding bind(@NonNull View rootView) {
        // By position, btnShare goes to progressButton, etPhone to editText, inputPhoneNumber to
        // linearLayout, ivBack to imageView, ivFlag to the ninth slot (squareImageView) and
        // llCountry to secondLinearLayout. tvPhoneCode goes to appCompatTextView and tvPhoneError
        // to the fourteenth slot (textView). Shifting any argument by one would put a view into a
        // parameter of another class and throw ClassCastException.
        return new ProgressFormWideBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnShare), null, null,
            rootView.findViewById(R.id.etPhone), rootView.findViewById(R.id.inputPhoneNumber),
            rootView.findViewById(R.id.ivBack), null, rootView.findViewById(R.id.ivFlag), null,
            rootView.findViewById(R.id.llCountry), rootView.findViewById(R.id.tvPhoneCode), null,
            rootView.findViewById(R.id.tvPhoneError), null, null, null);
    }
}
