/*
 * Observer that, while the ProgressState is Loading, puts the submit button into progress and
 * disables the weight entry field. Any other state reverses both.
 */
package app.presentation.weight.observers;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.weight.UserWeightFragment;
import com.raldavo.core.CoreFragment;

import app.base.progress.ProgressState;
import app.ui.binding.TextEntryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UserWeightFragmentProgressObserver implements Observer {
  public final UserWeightFragment fragment;

  public UserWeightFragmentProgressObserver(UserWeightFragment userWeightFragment) {
    this.fragment = userWeightFragment;
  }

  @Override
  public final void onChanged(Object t) {
    CoreFragment userWeightFragment = this.fragment;
    // Both lines use the same null-safe comparison, so a null state counts as not loading and the
    // button and field never disagree.
    ProgressState progressState = (ProgressState) t;
    ((TextEntryBinding) userWeightFragment.getBinding()).submitButton.setProgress(Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
    ((TextEntryBinding) userWeightFragment.getBinding()).entryField.setEnabled(!Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
  }
}
