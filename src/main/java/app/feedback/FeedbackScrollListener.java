/*
 * Switches the feedback screen's look as its view scrolls. Once the scroll offset reaches the card
 * container's top, the card loses its white card background and the toolbar shadow appears. Below
 * that point the background returns and the shadow is hidden.
 */
package app.feedback;

import android.view.View;

import com.talroren.patient.R;
import com.talroren.patient.presentation.feedback.FeedbackFragment;

public final class FeedbackScrollListener implements View.OnScrollChangeListener {
	public final FeedbackFragment fragment;

	public FeedbackScrollListener(FeedbackFragment feedbackFragment) {
		this.fragment = feedbackFragment;
	}

	@Override // android.view.View.OnScrollChangeListener
	public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		FeedbackFragment feedbackFragment = this.fragment;
		// Compares the scroll offset with the container's Y position in pixels: a card at y=300
		// flips at scrollY 300 and flips back at 299.
		if (scrollY >= feedbackFragment.getBinding().cardContainer.getY()) {
			feedbackFragment.getBinding().cardContainer.setBackground(null);
			feedbackFragment.getBinding().toolbarShadow.setAlpha(1.0F);
		} else {
			feedbackFragment.getBinding().cardContainer.setBackgroundResource(R.drawable.background_card_white);
			feedbackFragment.getBinding().toolbarShadow.setAlpha(0.0F);
		}
	}
}
