/*
 * Binds an invite screen's root, its action button, a title, three text views and an avatar image,
 * found by id in bind. The constructor takes thirteen arguments and keeps the root plus eight of
 * them. It renames one on the way: the view passed as statusText is stored as btnReject.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import com.talroren.patient.presentation.util.view.ProgressButton;
import com.raldavo.app.view.PDConstraintLayout;
import com.raldavo.app.view.PDImageView;
import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;

public final class ProgressScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressButton button;

    @NonNull
    public final PDTextView titleText;

    /**
     * Set from the cupImage argument, for which bind passes null, so after bind this field is
     * null.
     */
    @NonNull
    public final PDImageView cupImage;

    @NonNull
    public final PDTextView labelText;

    @NonNull
    public final PDTextView valueText;

    /**
     * Found under the tvDuration id, which bind passes in the last slot.
     */
    @NonNull
    public final PDTextView footerText;

    /** The invite screen's doctor avatar and its reject button (a text button). */
    @NonNull
    public final PDImageView image;

    /**
     * Takes the statusText argument, which bind fills from the btnReject id; there is no
     * statusText field.
     */
    @NonNull
    public final PDTextView btnReject;

    public ProgressScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressButton button,
                                 @NonNull PDTextView titleText, @NonNull PDConstraintLayout centerContainer,
                                 @NonNull PDImageView cupImage, @NonNull PDSquareImageView hydratationImage,
                                 @NonNull PDImageView image, @NonNull ScrollView spareView,
                                 @NonNull PDTextView labelText, @NonNull PDTextView valueText,
                                 @NonNull PDTextView unitText, @NonNull PDTextView statusText,
                                 @NonNull PDTextView footerText) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.cupImage = cupImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.image = image;
        this.btnReject = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Finds the invite screen's views (fragment_invite_program); the dropped arguments are not in it. */
    @NonNull
    public static ProgressScreenBinding bind(@NonNull View rootView) {
        // btnApplyProgram fills button, tvTitle titleText, ivAvatar image, tvDemoInfo labelText
        // and tvDescription valueText. The slots are positional, so each null must stay where it
        // is, or later views shift into the wrong parameters.
        return new ProgressScreenBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.btnApplyProgram),
                rootView.findViewById(R.id.tvTitle), null, null, null, rootView.findViewById(R.id.ivAvatar), null,
                rootView.findViewById(R.id.tvDemoInfo), rootView.findViewById(R.id.tvDescription), null,
                rootView.findViewById(R.id.btnReject), rootView.findViewById(R.id.tvDuration));
    }
}
