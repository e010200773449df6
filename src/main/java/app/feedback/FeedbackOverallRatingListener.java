/*
 * Feeds user changes of a rating bar into the feedback view model as its secondary rating, then
 * asks the model to re-check whether the form can be submitted.
 */
package app.feedback;

import android.widget.RatingBar;

import com.talroren.patient.presentation.feedback.FeedbackFragment;
import com.talroren.patient.presentation.feedback.FeedbackViewModel;

public final class FeedbackOverallRatingListener implements RatingBar.OnRatingBarChangeListener {
	public final FeedbackFragment fragment;

	public FeedbackOverallRatingListener(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override // android.widget.RatingBar.OnRatingBarChangeListener
	public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		FeedbackFragment feedbackFragment = this.fragment;
		// Changes made from code arrive with fromUser false and are skipped, so programmatic
		// updates are not written back into the view model.
		if (fromUser) {
			FeedbackViewModel viewModel = feedbackFragment.getViewModel();
			// The rating is stored before checkReadySubmit runs, so the check sees the new value.
			viewModel.setSecondaryRating(rating);
			viewModel.checkReadySubmit();
		}
	}
}
