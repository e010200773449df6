package app.base;

import android.view.View;

import b.q.w;

import app.core.base.network.NetworkState;

import com.talroren.patient.R;
import com.raldavo.core.CoreFragment;
import com.raldavo.core.CoreViewModel;
import com.raldavo.core.R$string;

import f.s.b.o;

public final class FragmentConnectionObserver implements w {
    public final CoreFragment fragment;

    public FragmentConnectionObserver(CoreFragment coreFragment) {
        this.fragment = coreFragment;
    }

    @Override
    public final void a(Object value) {
        CoreFragment coreFragment = this.fragment;
        Boolean hasConnection = (Boolean) value;
        o.f(coreFragment, "this$0");
        // Acts only when the state differs from the last one seen, so a repeated value shows no
        // second message.
        if (!o.b(NetworkState.lastConnection, hasConnection)) {
            CoreViewModel model = coreFragment.getViewModel();
            o.e(hasConnection, "hasConnection");
            boolean booleanValue = hasConnection;
            // The view model gets the new state before the message is shown.
            model.connectionState.e(booleanValue);
            if (hasConnection) {
                View view = coreFragment.getView();
                if (view != null) {
                    R$string.showSuccessMessage(view, R.string.network_available);
                }
            } else {
                View view = coreFragment.getView();
                if (view != null) {
                    R$string.showErrorMessage(view, R.string.no_connection);
                }
            }
            // Updated last, after the message, so the next emission is compared with this one.
            NetworkState.lastConnection = hasConnection;
        }

    }


}
