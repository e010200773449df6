/*
 * Renders each SetupDfuViewState onto the DFU setup screen: the status image and message, progress
 * as text and as a bar, and which of the info block, attention panel and done button are shown.
 * Null states are ignored, leaving the views as they were.
 */
package app.dfu.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.dfu.SetupDfuFragment;

import java.util.Arrays;

public final class SetupDfuStateObserver implements Observer {
	public final SetupDfuFragment fragment;

	public SetupDfuStateObserver(SetupDfuFragment setupDfuFragment) {
		this.fragment = setupDfuFragment;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object obj) {
		SetupDfuFragment setupDfuFragment = this.fragment;
		SetupDfuViewState state = (SetupDfuViewState) obj;
		if (state != null) {
			setupDfuFragment.getBinding().ivStatus.setImageResource(state.getImageMainResId());
			setupDfuFragment.getBinding().tvStatus.setText(state.getMessageResId());
			TextView tvProgress = setupDfuFragment.getBinding().tvProgress;
			Object[] args = new Object[1];
			args[0] = state.getProgress();
			// Formats the progress as a number followed by a literal percent sign, so 42 becomes
			// "42%".
			String progressText = String.format("%d%%", Arrays.copyOf(args, 1));
			tvProgress.setText(progressText);
			setupDfuFragment.getBinding().progressBar.setProgress(state.getProgress());
			// The info block and attention panel swap places, so exactly one is VISIBLE. The
			// hidden one is INVISIBLE and keeps its layout space.
			setupDfuFragment.getBinding().tvInfoBlock.setVisibility(state.isVisibleAttention() ? View.INVISIBLE : View.VISIBLE);
			setupDfuFragment.getBinding().llAttentionInfo.setVisibility(state.isVisibleAttention() ? View.VISIBLE : View.INVISIBLE);
			// Unlike the two views above, the done button uses GONE, so it takes no space when
			// hidden.
			setupDfuFragment.getBinding().btnDone.setVisibility(!state.isVisibleDone() ? View.GONE : View.VISIBLE);
		}
	}
}
