/*
 * Observer that puts a PermissionLocationFragment's progress button into progress exactly while
 * the ProgressState is Loading.
 */
package app.presentation.ble.observers;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.ble_flow.PermissionLocationFragment;
import com.raldavo.core.CoreFragment;

import app.base.progress.ProgressState;
import app.ui.binding.ProgressStatusBinding;

public final class PermissionLocationProgressObserver implements Observer {
  public final PermissionLocationFragment fragment;

  public PermissionLocationProgressObserver(PermissionLocationFragment permissionLocationFragment) {
    this.fragment = permissionLocationFragment;
  }

  @Override
  public final void onChanged(Object t) {
    CoreFragment permissionLocationFragment = this.fragment;
    // equals is called on Loading.INSTANCE, so a null state yields false and clears progress
    // instead of throwing.
    ProgressState progressState = (ProgressState) t;
    ((ProgressStatusBinding) permissionLocationFragment.getBinding()).progressButton.setProgress(ProgressState.Loading.INSTANCE.equals(progressState));
  }
}
