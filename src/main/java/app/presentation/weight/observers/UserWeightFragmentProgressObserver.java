package app.presentation.weight.observers;

import b.q.Observer;

import com.talroren.patient.presentation.weight.UserWeightFragment;
import com.raldavo.core.CoreFragment;

import app.framework.base.state.ProgressState;
import app.ui.binding.TextEntryBinding;

import f.s.b.Intrinsics;

/**
 * Keeps the submit button and the weight input in step with the save progress.
 */
public final class UserWeightFragmentProgressObserver implements Observer {
  public final UserWeightFragment fragment;

  public UserWeightFragmentProgressObserver(UserWeightFragment userWeightFragment) {
    this.fragment = userWeightFragment;
  }

  @Override // b.q.Observer
  public final void onChanged(Object t) {
    CoreFragment userWeightFragment = this.fragment;
    ProgressState progressState = (ProgressState) t;
    int i = UserWeightFragment.unusedZero;
    Intrinsics.f(userWeightFragment, "this$0");
    ((TextEntryBinding) userWeightFragment.getBinding()).submitButton.setProgress(Intrinsics.b(progressState, ProgressState.Loading.INSTANCE));
    ((TextEntryBinding) userWeightFragment.getBinding()).entryField.setEnabled(!Intrinsics.b(progressState, ProgressState.Loading.INSTANCE));
  }
}
