/*
 * Binds the plate notifier row: a ConstraintLayout root with an image, an AppCompatRadioButton and
 * a text view. inflate builds layout_plate_notifier and passes the result to bind, which looks the
 * three views up by id and stores them. bind then copies the image and the text into two mutable
 * alias fields, which only bind sets.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.talroren.patient.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldavo.app.view.PDSquareImageView;
import com.raldavo.app.view.PDTextView;
import androidx.viewbinding.ViewBinding;

public final class RadioButtonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PDSquareImageView imageView;
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final PDTextView textView;

    public RadioButtonItemBinding(@NonNull ConstraintLayout root, @NonNull PDSquareImageView imageView, @NonNull AppCompatRadioButton radioButton, @NonNull PDTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.radioButton = radioButton;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The names PlateNotifierView reads: the icon and the title. */
    @NonNull
    public PDSquareImageView squareImage;
    /**
     * Holds the same object as textView; only bind sets it, so it is null on a binding built by
     * calling the constructor directly.
     */
    @NonNull
    public PDTextView titleText;

    @NonNull
    public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root the parent's layout params
        // while inflate still returns the item itself, not parent, which lets bind cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.layout_plate_notifier, parent, false);
        // The row is attached by hand after inflating. parent must not be null when attachToParent
        // is true, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RadioButtonItemBinding bind(@NonNull View rootView) {
        // The ids imageView, radioButton and textView map one to one onto the parameters of the
        // same names.
        RadioButtonItemBinding binding = new RadioButtonItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.imageView),
            rootView.findViewById(R.id.radioButton), rootView.findViewById(R.id.textView));
        // The aliases are set after the constructor has filled imageView and textView, so they
        // copy real references rather than null.
        binding.squareImage = binding.imageView;
        binding.titleText = binding.textView;
        return binding;
    }
}
