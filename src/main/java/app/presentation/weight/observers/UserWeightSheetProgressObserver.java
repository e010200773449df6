package app.presentation.weight.observers;

import b.q.Observer;

import com.talroren.patient.presentation.weight.UserWeightBottomSheet;
import com.raldavo.core.CoreBottomSheet;

import app.framework.base.state.ProgressState;
import app.ui.binding.ProgressFormBinding2;

import f.s.b.Intrinsics;

/**
 * Shows the save button's spinner in the weight bottom sheet while saving.
 */
public final class UserWeightSheetProgressObserver implements Observer {
  public final UserWeightBottomSheet sheet;

  public UserWeightSheetProgressObserver(UserWeightBottomSheet userWeightBottomSheet) {
    this.sheet = userWeightBottomSheet;
  }

  @Override // b.q.Observer
  public final void onChanged(Object t) {
    CoreBottomSheet userWeightBottomSheet = this.sheet;
    ProgressState progressState = (ProgressState) t;
    int i = UserWeightBottomSheet.unusedZero;
    Intrinsics.f(userWeightBottomSheet, "this$0");
    ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).progressButton.setProgress(Intrinsics.b(progressState, ProgressState.Loading.INSTANCE));
  }
}
