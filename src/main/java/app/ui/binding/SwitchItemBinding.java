/*
 * Binds the plate indicator row: a ConstraintLayout root holding an image, a SwitchMaterial and
 * two text views. inflate builds layout_plate_indicator and hands it to bind. bind looks the four
 * views up by id, stores them and copies them into alias fields, which are mutable and set only by
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.talroren.patient.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final SwitchMaterial switchView;
    @NonNull
    public final PDTextView firstTextView;
    @NonNull
    public final PDTextView secondTextView;

    public SwitchItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull SwitchMaterial switchView, @NonNull PDTextView firstTextView, @NonNull PDTextView secondTextView) {
        this.root = root;
        this.imageView = imageView;
        this.switchView = switchView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The names PlateIndicatorView reads: the icon, the switch, the title and the description. */
    @NonNull
    public PDSquareImageView squareImage;
    @NonNull
    public SwitchMaterial switchControl;
    @NonNull
    public PDTextView subtitleText;
    @NonNull
    public PDTextView titleText;

    @NonNull
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, so the root gets the parent's
        // layout params and inflate still returns the row itself for the cast in bind.
        View root = inflater.inflate(R.layout.layout_plate_indicator, parent, false);
        // parent must not be null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SwitchItemBinding bind(@NonNull View rootView) {
        // The ids imageView, switchView, firstTextView and secondTextView map one to one onto the
        // parameters of the same names.
        SwitchItemBinding binding = new SwitchItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.imageView),
            rootView.findViewById(R.id.switchView), rootView.findViewById(R.id.firstTextView),
            rootView.findViewById(R.id.secondTextView));
        binding.squareImage = binding.imageView;
        binding.switchControl = binding.switchView;
        // The names cross over: subtitleText is firstTextView and titleText is secondTextView, so
        // text set through titleText shows in the secondTextView view.
        binding.subtitleText = binding.firstTextView;
        binding.titleText = binding.secondTextView;
        return binding;
    }
}
