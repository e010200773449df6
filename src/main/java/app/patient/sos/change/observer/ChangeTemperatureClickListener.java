/*
 * Handles the confirm tap in the temperature bottom sheet: it reads the whole and fractional
 * picker values, combines them into a float, posts it to the shared view model's event and closes
 * the sheet.
 */
package app.patient.sos.change.observer;

import android.view.View;

import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.sos.change.ChangeTemperatureBottomSheet;


import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class ChangeTemperatureClickListener implements View.OnClickListener {
    public final ChangeTemperatureBottomSheet bottomSheet;

    public ChangeTemperatureClickListener(ChangeTemperatureBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel viewModel = bottomSheet.getSharedViewModel();
        int mainNumber = bottomSheet.getBinding().firstPicker.getValue();
        int dotNumber = bottomSheet.getBinding().secondPicker.getValue();
        Objects.requireNonNull(viewModel);
        // Join the integer and fractional pickers into one number
        String temperatureText = String.format(Locale.US, "%d.%d", Arrays.copyOf(new Object[]{mainNumber, dotNumber}, 2));
        // For example pickers 36 and 6 give "36.6", parsed as 36.6f; Locale.US keeps the separator
        // a dot so parseFloat accepts it.
        float temperature = Float.parseFloat(temperatureText);
        viewModel.getWeightEvent().postValue(temperature);
        bottomSheet.dismiss();
    }
}
