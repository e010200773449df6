/*
 * Forwards every check-state change of the attached button to the fragment's onPageVisible,
 * ignoring which button changed and its new state.
 */
package app.ui.delivery;

import android.widget.CompoundButton;

import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;

public final class DeliveryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeliveryFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        fragment.onPageVisible();
    }

    public DeliveryCheckedListener(DeliveryFragment fragment) {
        this.fragment = fragment;
    }
}
