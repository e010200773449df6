/*
 * Locks the feedback form while a submission is loading. The submit button shows progress, both
 * rating bars become indicator-only so users cannot change them, and the input field is disabled.
 * Any non-Loading state undoes all four.
 */
package app.feedback;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.feedback.FeedbackFragment;

import app.base.progress.ProgressState;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackStateObserver implements Observer {
	public final FeedbackFragment fragment;

	public FeedbackStateObserver(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object obj) {
		FeedbackFragment feedbackFragment = this.fragment;
		ProgressState progressState = (ProgressState) obj;
		// Intrinsics.areEqual is null-safe, so a null state compares unequal to Loading and
		// unlocks the form.
		boolean isLoading = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
		feedbackFragment.getBinding().submitButton.setProgress(isLoading);
		feedbackFragment.getBinding().ratingBar.setIsIndicator(isLoading);
		feedbackFragment.getBinding().secondRatingBar.setIsIndicator(isLoading);
		feedbackFragment.getBinding().inputField.setEnabled(!isLoading);
	}
}
