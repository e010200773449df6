/*
 * Handles the support click on the program-creation holder screen. Every click requests navigation
 * to the support screen through the view model's actionEvents. When the page currently shown in
 * the view pager is a CreateSelfProgramFragment, the click also logs SELF_PROGRAM_SUPPORT through
 * the shared main view model.
 */
package app.program.create.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.base.event.Emitter;
import app.base.feedback.NavigationEvent;

import com.talroren.patient.R;
import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.create_program.CreateProgramHolderFragment;
import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramFragment;
import com.raldavo.core.CoreExtensionsKt;

import app.analytics.AnalyticsEvents;
import app.signup.pager.SignUpHolderPagerAdapter;

public final class CreateProgramSupportClickListener implements View.OnClickListener {
	public final CreateProgramHolderFragment fragment;

	public CreateProgramSupportClickListener(CreateProgramHolderFragment createProgramHolderFragment) {
		this.fragment = createProgramHolderFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		CreateProgramHolderFragment createProgramHolderFragment = this.fragment;
		Emitter<NavigationEvent> navigationEvent = createProgramHolderFragment.getViewModel().actionEvents;
		// Navigation is published as an event rather than performed here. It is sent before the
		// page check, so it goes out on every click.
		navigationEvent.setValue(CoreExtensionsKt.toEvent(new ActionOnlyNavDirections(R.id.action_createProgramHolderFragment_to_supportFragment)));
		// When pagerAdapter is null, the page lookup yields null, the instanceof test fails and
		// nothing is logged.
		SignUpHolderPagerAdapter pagerAdapter = createProgramHolderFragment.pagerAdapter;
		// Событие аналитики пишется только со страницы самостоятельного создания программы
		if ((pagerAdapter == null ? null : pagerAdapter.getFragmentAt(createProgramHolderFragment.getBinding().viewPager.getCurrentItem())) instanceof CreateSelfProgramFragment) {
			MainViewModel mainViewModel = createProgramHolderFragment.getSharedViewModel();
			// The event is logged through the shared MainViewModel, not the holder's own view
			// model.
			mainViewModel.logEvent(AnalyticsEvents.SELF_PROGRAM_SUPPORT);
		}
	}
}
