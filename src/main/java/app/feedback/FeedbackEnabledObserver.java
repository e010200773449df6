/*
 * Keeps the feedback screen's submit button enabled exactly when the current FeedbackViewState
 * allows submitting.
 */
package app.feedback;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.feedback.FeedbackFragment;

public final class FeedbackEnabledObserver implements Observer {
	public final FeedbackFragment fragment;

	public FeedbackEnabledObserver(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object obj) {
		FeedbackFragment feedbackFragment = this.fragment;
		FeedbackViewState state = (FeedbackViewState) obj;
		// A null state leaves the button as it was.
		if (state != null) {
			feedbackFragment.getBinding().submitButton.setEnabled(state.isEnabledSubmitButton());
		}
	}
}
