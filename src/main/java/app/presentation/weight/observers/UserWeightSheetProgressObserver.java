/*
 * Observer that puts a UserWeightBottomSheet's progress button into progress exactly while the
 * ProgressState is Loading. Unlike the fragment observer, it does not touch the input field.
 */
package app.presentation.weight.observers;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.weight.UserWeightBottomSheet;
import com.raldavo.core.CoreBottomSheet;

import app.base.progress.ProgressState;
import app.ui.binding.ProgressFormBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class UserWeightSheetProgressObserver implements Observer {
  public final UserWeightBottomSheet sheet;

  public UserWeightSheetProgressObserver(UserWeightBottomSheet userWeightBottomSheet) {
    this.sheet = userWeightBottomSheet;
  }

  @Override // b.q.Observer
  public final void onChanged(Object t) {
    CoreBottomSheet userWeightBottomSheet = this.sheet;
    // Intrinsics.areEqual is null-safe, so a null state counts as not loading; a value of another
    // type throws ClassCastException on this cast.
    ProgressState progressState = (ProgressState) t;
    int i = UserWeightBottomSheet.unusedZero;
    ((ProgressFormBinding2) userWeightBottomSheet.getBinding()).progressButton.setProgress(Intrinsics.areEqual(progressState, ProgressState.Loading.INSTANCE));
  }
}
