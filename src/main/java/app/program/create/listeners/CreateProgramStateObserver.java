/*
 * Renders each CreateProgramHolderViewState onto the program-creation holder screen. It drives the
 * back button's visibility and enabled look, the Next and Rent buttons, the rent panel with its
 * total cost, and the total duration in weeks. The rent flag decides whether Next or Rent is
 * shown, and the weeks flag shows or hides the duration title and value. Null states are ignored.
 */
package app.program.create.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import com.raldavo.core.CoreExtensionsKt;

import app.signup.state.AcquaintanceEvent;

import com.talroren.patient.R;
import com.talroren.patient.presentation.create_program.CreateProgramHolderFragment;

public final class CreateProgramStateObserver implements Observer {
	public final CreateProgramHolderFragment fragment;

	public CreateProgramStateObserver(CreateProgramHolderFragment createProgramHolderFragment) {
		this.fragment = createProgramHolderFragment;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object obj) {
		CreateProgramHolderFragment createProgramHolderFragment = this.fragment;
		CreateProgramHolderViewState state = (CreateProgramHolderViewState) obj;
		if (state != null) {
			createProgramHolderFragment.getBinding().ivBack.setVisibility(state.isBackButtonVisible() ? View.VISIBLE : View.GONE);
			// Enabled state is applied separately from visibility, so the back button can be
			// visible yet disabled.
			CoreExtensionsKt.setEnabledWithAlpha(createProgramHolderFragment.getBinding().ivBack, state.isBackButtonEnabled());
			// Next and Rent are enabled only when the next-button state is an
			// AcquaintanceEventRefresh. Any other value, including null, disables both.
			createProgramHolderFragment.getBinding().btnNext.setEnabled(state.getNextButtonState() instanceof AcquaintanceEvent.AcquaintanceEventRefresh);
			createProgramHolderFragment.getBinding().btnRent.setEnabled(state.getNextButtonState() instanceof AcquaintanceEvent.AcquaintanceEventRefresh);
			// Next and Rent are mutually exclusive. With the rent price visible, Next is GONE and
			// Rent is VISIBLE; otherwise it is the reverse.
			createProgramHolderFragment.getBinding().btnNext.setVisibility(!state.isVisibleRentPrice() ? View.VISIBLE : View.GONE);
			// The rent panel is hidden through alpha 0 rather than visibility, so it keeps its
			// place in the layout.
			createProgramHolderFragment.getBinding().rentPanel.setAlpha(state.isVisibleRentPrice() ? 1.0F : 0.0F);
			createProgramHolderFragment.getBinding().btnRent.setVisibility(state.isVisibleRentPrice() ? View.VISIBLE : View.GONE);
			createProgramHolderFragment.getBinding().llRentInfoContainer.setVisibility(state.isVisibleRentPrice() ? View.VISIBLE : View.GONE);
			// The total cost text is set even while the rent info container is GONE.
			createProgramHolderFragment.getBinding().tvRentInfo.setText(state.getTotalCost());
			createProgramHolderFragment.getBinding().tvTotalDuringTitle.setVisibility(state.isVisibleWeeksLength() ? View.VISIBLE : View.GONE);
			createProgramHolderFragment.getBinding().tvTotalDurationValue.setVisibility(state.isVisibleWeeksLength() ? View.VISIBLE : View.GONE);
			int durationWeeks = state.getTotalWeeksCount();
			// The week count both picks the plural form and fills the format argument. In English,
			// 1 selects the "one" form and 12 the "other" form with 12 inserted. The text is set
			// even when the duration row is hidden.
			createProgramHolderFragment.getBinding().tvTotalDurationValue.setText(createProgramHolderFragment.getResources().getQuantityString(R.plurals.duration_weeks_format, durationWeeks, Integer.valueOf(durationWeeks)));
		}
	}
}
