/*
 * On each touch, turns the feedback scroll view's scrolling off for ACTION_DOWN and back on for
 * every other action.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;

import com.talroren.patient.presentation.feedback.FeedbackFragment;

public final class FeedbackScrollToggleTouchListener implements View.OnTouchListener {
	public final FeedbackFragment fragment;

	public FeedbackScrollToggleTouchListener(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override // android.view.View.OnTouchListener
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		FeedbackFragment feedbackFragment = this.fragment;
		feedbackFragment.getBinding().scrollView.setEnabledScroll(motionEvent.getAction() != MotionEvent.ACTION_DOWN);
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
