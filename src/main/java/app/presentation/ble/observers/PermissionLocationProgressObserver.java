package app.presentation.ble.observers;

import b.q.Observer;

import com.talroren.patient.presentation.ble_flow.PermissionLocationFragment;
import com.raldavo.core.CoreFragment;

import app.framework.base.state.ProgressState;
import app.ui.binding.ProgressStatusBinding;

import f.s.b.Intrinsics;

/**
 * Shows the location permission screen's button spinner during loading.
 */
public final class PermissionLocationProgressObserver implements Observer {
  public final PermissionLocationFragment fragment;

  public PermissionLocationProgressObserver(PermissionLocationFragment permissionLocationFragment) {
    this.fragment = permissionLocationFragment;
  }

  @Override // b.q.Observer
  public final void onChanged(Object t) {
    CoreFragment permissionLocationFragment = this.fragment;
    ProgressState progressState = (ProgressState) t;
    int i = PermissionLocationFragment.unusedZero;
    Intrinsics.f(permissionLocationFragment, "this$0");
    ((ProgressStatusBinding) permissionLocationFragment.getBinding()).progressButton.setProgress(Intrinsics.b(progressState, ProgressState.Loading.INSTANCE));
  }
}
