/*
 * Binds a ConstraintLayout screen for entering and looking up a TTN code. Its views include a
 * ProgressButton, a support button, an input, a scan image and five text views for the receiver's
 * name, point and phone, a timer and an input error. bind passes the found views by position into
 * a twenty-argument constructor. That constructor keeps those nine views with the root and keeps
 * none of the cards, layouts, scroll view or status bar view. Callers reach everything through
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.talroren.patient.presentation.util.view.StatusBarSizeView;
import com.raldavo.app.view.PDEditText;
import com.raldavo.app.view.PDMaterialButton;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

public final class ProgressSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final PDMaterialButton materialButton;
    @NonNull
    public final PDEditText editText;
    @NonNull
    public final PDSquareImageView squareImageView;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDTextView secondTextView;
    @NonNull
    public final PDTextView thirdTextView;
    @NonNull
    public final PDTextView fourthTextView;
    @NonNull
    public final PDTextView fifthTextView;

    /**
     * Ten of the twenty arguments are stored. squareImageView is the eighth argument, after
     * leadingSquareImageView, and firstTextView is the fourteenth, after the two leading text
     * views, so the field names count only the kept views.
     */
    public ProgressSearchBinding(@NonNull ConstraintLayout root, @NonNull ProgressButton progressButton, @NonNull PDMaterialButton materialButton, @NonNull CardView cardView, @NonNull PDEditText editText, @NonNull AppCompatImageView appCompatImageView, @NonNull PDSquareImageView leadingSquareImageView, @NonNull PDSquareImageView squareImageView, @NonNull LinearLayoutCompat firstLinearLayout, @NonNull ScrollView scrollView, @NonNull LinearLayoutCompat secondLinearLayout, @NonNull PDTextView leadingTextView, @NonNull PDTextView secondLeadingTextView, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView, @NonNull PDTextView thirdTextView, @NonNull PDTextView fourthTextView, @NonNull PDTextView fifthTextView, @NonNull PDTextView trailingTextView, @NonNull StatusBarSizeView statusBarView) {
        this.root = root;
        this.progressButton = progressButton;
        this.materialButton = materialButton;
        this.editText = editText;
        this.squareImageView = squareImageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Finds the waybill return screen's views (fragment_return_ttn); the dropped arguments are not
     * in it.
     */
    @NonNull
    public static ProgressSearchBinding bind(@NonNull View rootView) {
        // By position, progressButton goes to progressButton, btnSupport to materialButton,
        // etEnterTTN to editText and ivScan to squareImageView. tvReceiverName, tvReceiverPoint
        // and tvReceiverPhone then fill firstTextView to thirdTextView, tvTimer fills
        // fourthTextView and tvTTNError fills fifthTextView.
        return new ProgressSearchBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.progressButton),
                rootView.findViewById(R.id.btnSupport), null, rootView.findViewById(R.id.etEnterTTN), null, null,
                rootView.findViewById(R.id.ivScan), null, null, null, null, null,
                rootView.findViewById(R.id.tvReceiverName), rootView.findViewById(R.id.tvReceiverPoint),
                rootView.findViewById(R.id.tvReceiverPhone), rootView.findViewById(R.id.tvTimer),
                rootView.findViewById(R.id.tvTTNError), null, null);
    }
}
