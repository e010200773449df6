/*
 * Forwards every check-state change of the attached button to the fragment's onPageVisible,
 * ignoring the button and its new checked value.
 */
package app.ui.delivery;

import android.widget.CompoundButton;

import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment;

public final class DeliveryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DeliveryFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        fragment.onPageVisible();
    }

    public DeliveryToggleListener(DeliveryFragment fragment) {
        this.fragment = fragment;
    }
}
