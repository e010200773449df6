/*
 * Holds the root of a scanner screen and the scanner view that bind finds under the scanner id; it
 * keeps both and nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talroren.patient.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZXingScannerView scanner;

    public ScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ZXingScannerView scanner) {
        this.rootView = rootView;
        this.scanner = scanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScannerBinding bind(@NonNull View rootView) {
        // If no view has the scanner id, the field is null; a view of another class under that id
        // throws ClassCastException when passed.
        return new ScannerBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.scanner));
    }
}
