/*
 * Mirrors a ProgressState stream onto the demo setup screen. While the state is Loading, the main
 * button is disabled and the progress button shows progress. Any other state re-enables the button
 * and turns progress off.
 */
package app.demo.listeners;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.demo.SetupDemoFragment;

import app.base.progress.ProgressState;

import kotlin.jvm.internal.Intrinsics;

public final class SetupDemoStateObserver implements Observer {
	public final SetupDemoFragment fragment;

	public SetupDemoStateObserver(SetupDemoFragment setupDemoFragment) {
		this.fragment = setupDemoFragment;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object obj) {
		SetupDemoFragment setupDemoFragment = this.fragment;
		ProgressState progressState = (ProgressState) obj;
		// Intrinsics.areEqual is null-safe, so a null state counts as not loading.
		boolean isLoading = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
		setupDemoFragment.getBinding().button.setEnabled(!isLoading);
		setupDemoFragment.getBinding().progressButton.setProgress(isLoading);
	}
}
