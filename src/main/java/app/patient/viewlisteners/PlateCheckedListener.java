/*
 * Keeps a PlateIndicatorView's checked state in step with a compound button and passes each change
 * on to the indicator's own listener, if one is set.
 */
package app.patient.viewlisteners;

import android.widget.CompoundButton;

import com.talroren.patient.presentation.util.view.PlateIndicatorView;


public final class PlateCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final PlateIndicatorView plateIndicator;

  public PlateCheckedListener(PlateIndicatorView plateIndicatorView) {
    this.plateIndicator = plateIndicatorView;
  }

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
    PlateIndicatorView plateIndicatorView = this.plateIndicator;
    int i = PlateIndicatorView.DEFAULT_INT;
    // The indicator is updated first, so a forwarded listener already sees the new state. With no
    // listener set, only the state changes.
    plateIndicatorView.setChecked(checked);
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = plateIndicatorView.getCheckedListener();
    if (onCheckedChangeListener != null) {
      onCheckedChangeListener.onCheckedChanged(buttonView, checked);
    }
  }
}
