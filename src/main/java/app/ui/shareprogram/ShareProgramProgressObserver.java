/*
 * Reflects the share-program form's ProgressState on its wide progress button and its phone input,
 * reaching both through the fragment's ProgressFormWideBinding.
 */
package app.ui.shareprogram;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.share_program.ShareProgramFragment;
import com.raldavo.core.CoreFragment;

import app.base.progress.ProgressState;
import app.ui.binding.ProgressFormWideBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ShareProgramProgressObserver implements Observer {
    public final ShareProgramFragment fragment;

    public ShareProgramProgressObserver(ShareProgramFragment shareProgramFragment) {
        this.fragment = shareProgramFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CoreFragment shareProgramFragment = this.fragment;
        ProgressState progressState = (ProgressState) obj;
        // Only ProgressState.Loading means busy: the button shows progress and the input is
        // disabled. Any other value, null included, reverses both.
        boolean areEqual = Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE);
        ((ProgressFormWideBinding) shareProgramFragment.getBinding()).progressButton.setProgress(areEqual);
        ((ProgressFormWideBinding) shareProgramFragment.getBinding()).inputEditText.setEnabled(!areEqual);
    }
}
