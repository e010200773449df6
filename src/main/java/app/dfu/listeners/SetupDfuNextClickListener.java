/*
 * Handles the Next click on the DFU setup screen by requesting navigation to the device connect
 * screen. It does not navigate itself; it publishes an event through the fragment's view model.
 */
package app.dfu.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.talroren.patient.R;
import com.talroren.patient.presentation.dfu.SetupDfuFragment;
import com.raldavo.core.CoreExtensionsKt;

public final class SetupDfuNextClickListener implements View.OnClickListener {
	public final SetupDfuFragment fragment;

	public SetupDfuNextClickListener(SetupDfuFragment setupDfuFragment) {
		this.fragment = setupDfuFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		SetupDfuFragment setupDfuFragment = this.fragment;
		// toEvent wraps the directions so that whatever observes actionEvents performs the
		// navigation.
		setupDfuFragment.getViewModel().actionEvents.setValue(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_setupDfuFragment_to_deviceConnectFragment)));
	}
}
