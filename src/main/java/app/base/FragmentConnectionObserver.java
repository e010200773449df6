/*
 * Handles a Boolean connectivity value only when it differs from NetworkState.lastConnection. A
 * new value is emitted to the fragment view model's connection state, a success or error message
 * is shown, and then the value is stored. The last value lives in a static field, so a value
 * already handled by any instance is ignored by every other instance.
 */
package app.base;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.state.NetworkState;

import java.util.Objects;

import com.talroren.patient.R;
import com.raldavo.core.CoreFragment;
import com.raldavo.core.CoreViewModel;
import com.raldavo.core.CoreExtensionsKt;

public final class FragmentConnectionObserver implements Observer<Object> {
    public final CoreFragment fragment;

    public FragmentConnectionObserver(CoreFragment coreFragment) {
        this.fragment = coreFragment;
    }

    @Override
    public final void onChanged(Object value) {
        CoreFragment coreFragment = this.fragment;
        Boolean hasConnection = (Boolean) value;
        // Objects.equals treats a null lastConnection as different from any Boolean, so the first
        // non-null value always passes.
        if (!Objects.equals(NetworkState.lastConnection, hasConnection)) {
            CoreViewModel model = coreFragment.getViewModel();
            boolean booleanValue = hasConnection;
            // tryEmit is the non-suspending emit, and its result is not checked.
            model.getConnectionState().tryEmit(booleanValue);
            if (hasConnection) {
                View view = coreFragment.getView();
                if (view != null) {
                    CoreExtensionsKt.showSuccessMessage(view, R.string.network_available);
                }
            } else {
                View view = coreFragment.getView();
                if (view != null) {
                    CoreExtensionsKt.showErrorMessage(view, R.string.no_connection);
                }
            }
            // Stored even when there was no view to show the message, so that value will not be
            // emitted again.
            NetworkState.lastConnection = hasConnection;
        }

    }


}
