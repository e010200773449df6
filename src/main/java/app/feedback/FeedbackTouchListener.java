/*
 * On touch, turns the feedback scroll view's scrolling back on when it is off. This listener never
 * turns scrolling off itself.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;

import com.talroren.patient.presentation.feedback.FeedbackFragment;

public final class FeedbackTouchListener implements View.OnTouchListener {
	public final FeedbackFragment fragment;

	public FeedbackTouchListener(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override // android.view.View.OnTouchListener
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		FeedbackFragment feedbackFragment = this.fragment;
		if (!feedbackFragment.getBinding().scrollView.isScrollEnabled()) {
			// While disabled, a DOWN or MOVE turns scrolling on. Other actions, such as UP, pass
			// false and leave it off.
			feedbackFragment.getBinding().scrollView.setEnabledScroll(motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE);
		}
		// The event is not consumed, so normal touch handling continues.
		return false;
	}
}
