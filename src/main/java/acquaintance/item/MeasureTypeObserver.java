/*
 * Singleton Observer for AcquaintanceDefaultState whose onChanged leaves every view and field as
 * it is.
 */
package acquaintance.item;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.sign_up.general.weight_type.MeasureTypeBottomSheet;

public final class MeasureTypeObserver implements Observer<AcquaintanceDefaultState> {
    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final MeasureTypeObserver INSTANCE = new MeasureTypeObserver();

    @Override
    public final void onChanged(AcquaintanceDefaultState acquaintanceDefaultState) {
        // Nothing to render for this state.
        int i = MeasureTypeBottomSheet.DEFAULT_INDEX;
    }
}
