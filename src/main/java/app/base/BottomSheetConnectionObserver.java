/*
 * Listens for a Boolean connectivity value and shows a success message when the network is
 * available, or an error message when the connection is lost, on the bottom sheet's view.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Observer;

import com.talroren.patient.R;
import com.raldavo.core.CoreBottomSheet;
import com.raldavo.core.CoreExtensionsKt;

public final class BottomSheetConnectionObserver implements Observer<Object> {
    public final CoreBottomSheet bottomSheet;

    public BottomSheetConnectionObserver(CoreBottomSheet coreBottomSheet) {
        this.bottomSheet = coreBottomSheet;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment fragment = this.bottomSheet;
        // The cast assumes a non-null Boolean: null throws when unboxed on the next line, and any
        // other type throws ClassCastException.
        Boolean hasConnection = (Boolean)value;
        if (hasConnection.booleanValue()) {
            // getView is null before the sheet's view exists or after it is destroyed, so the
            // message is skipped then.
            View view = fragment.getView();
            if (view != null) {
                CoreExtensionsKt.showSuccessMessage(view, R.string.network_available);
            }
        } else {
            View view = fragment.getView();
            if (view != null) {
                CoreExtensionsKt.showErrorMessage(view, R.string.no_connection);
            }
        }
    }

}
