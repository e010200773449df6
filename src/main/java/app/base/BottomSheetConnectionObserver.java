package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import b.q.w;

import com.talroren.patient.R;
import com.raldavo.core.CoreBottomSheet;
import com.raldavo.core.R$string;

import f.s.b.o;

public final class BottomSheetConnectionObserver implements w {
    public final CoreBottomSheet bottomSheet;

    public BottomSheetConnectionObserver(CoreBottomSheet coreBottomSheet) {
        this.bottomSheet = coreBottomSheet;
    }

    @Override
    public final void a(Object value) {
        // Reports the connection state every time, unlike the fragment observer, which skips
        // repeats.
        Fragment fragment = this.bottomSheet;
        Boolean hasConnection = (Boolean)value;
        o.f(fragment, "this$0");
        // A null value fails this check instead of being read as false.
        o.e(hasConnection, "hasConnection");
        if (hasConnection.booleanValue()) {
            // The view is null once the sheet's view is destroyed; the message is then dropped.
            View view = fragment.getView();
            if (view != null) {
                R$string.showSuccessMessage(view, R.string.network_available);
            }
        } else {
            View view = fragment.getView();
            if (view != null) {
                R$string.showErrorMessage(view, R.string.no_connection);
            }
        }
    }

}
