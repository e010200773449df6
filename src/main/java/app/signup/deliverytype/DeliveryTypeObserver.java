/*
 * Singleton Observer for DeliveryTypeState whose onChanged renders nothing, so emitted states have
 * no visible effect.
 */
package app.signup.deliverytype;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.delivery.type.DeliveryTypeBottomSheet;

public final class DeliveryTypeObserver implements Observer<DeliveryTypeState> {
    public static final DeliveryTypeObserver INSTANCE = new DeliveryTypeObserver();

    @Override
    public final void onChanged(DeliveryTypeState deliveryTypeState) {
        // Nothing to render for this state.
    }
}
