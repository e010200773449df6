/*
 * On a support tap from the return form, logs the helpReturn analytics event through the shared
 * MainViewModel and then requests navigation to the support screen.
 */
package app.ui.returnttn;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.return_ttn.ReturnTTNFragment;
import com.raldavo.core.CoreExtensionsKt;

import app.analytics.AnalyticsEvents;



public final class ReturnTTNSupportClickListener implements View.OnClickListener {
    public final ReturnTTNFragment fragment;

    public ReturnTTNSupportClickListener(ReturnTTNFragment returnTTNFragment) {
        this.fragment = returnTTNFragment;
    }

    @Override
    public final void onClick(View view) {
        ReturnTTNFragment returnTTNFragment = this.fragment;
        int i = ReturnTTNFragment.defaultFlag;
        MainViewModel sharedViewModel = returnTTNFragment.getSharedViewModel();
        sharedViewModel.logEvent(AnalyticsEvents.helpReturn);
        // The navigation direction is wrapped with toEvent and sent with postValue on the
        // fragment's actionEvents. It therefore reaches observers on the main thread after this
        // click returns, and always after the analytics event has been logged.
        returnTTNFragment.getViewModel().actionEvents.postValue(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_returnTTNFragment_to_supportFragment)));
    }
}
