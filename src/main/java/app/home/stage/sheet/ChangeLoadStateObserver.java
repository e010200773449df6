/*
 * Renders each ChangePatientLoadViewState into the change-load sheet: the percent label, the
 * slider position, the description text resource and whether save is enabled. Null states are
 * ignored, and the previous values stay.
 */
package app.home.stage.sheet;

import android.widget.TextView;

import app.ui.binding.SliderFormBinding;

import androidx.lifecycle.Observer;

import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadBottomSheet;
import com.raldavo.core.CoreBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ChangeLoadStateObserver implements Observer<Object> {
    public final ChangePatientLoadBottomSheet sheet;

    @Override // b.q.w
    public final void onChanged(Object obj) {
        CoreBottomSheet coreBottomSheet = this.sheet;
        ChangePatientLoadViewState changePatientLoadViewState = (ChangePatientLoadViewState) obj;
        int defaultLoad = ChangePatientLoadBottomSheet.DEFAULT_LOAD;
        if (changePatientLoadViewState != null) {
            TextView textView = ((SliderFormBinding) coreBottomSheet.getBinding()).loadPercentText;
            // For example, 45 is formatted as "45%"; %% writes a literal percent sign, and the
            // copied one-element array is just the varargs.
            String format = String.format("%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(changePatientLoadViewState.currentLoadPercent)}, 1));
            textView.setText(format);
            ((SliderFormBinding) coreBottomSheet.getBinding()).loadSlider.setValue(changePatientLoadViewState.currentLoadPercent);
            ((SliderFormBinding) coreBottomSheet.getBinding()).descriptionText.setText(changePatientLoadViewState.descriptionTextResId);
            ((SliderFormBinding) coreBottomSheet.getBinding()).saveButton.setEnabled(changePatientLoadViewState.isEnabledSaveButton);
        }
    }

    public ChangeLoadStateObserver(ChangePatientLoadBottomSheet changePatientLoadBottomSheet) {
        this.sheet = changePatientLoadBottomSheet;
    }
}
