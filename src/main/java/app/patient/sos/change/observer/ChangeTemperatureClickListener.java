package app.patient.sos.change.observer;

import android.view.View;

import com.talroren.patient.presentation.MainViewModel;
import com.talroren.patient.presentation.sos.change.ChangeTemperatureBottomSheet;

import app.ui.binding.NumberPickerBinding;

import f.s.b.Intrinsics;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Joins the two picker values into one temperature, hands it to the shared view model, then closes
 * the sheet.
 */
public final class ChangeTemperatureClickListener implements View.OnClickListener {
    public final ChangeTemperatureBottomSheet bottomSheet;

    public ChangeTemperatureClickListener(ChangeTemperatureBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        ChangeTemperatureBottomSheet bottomSheet = this.bottomSheet;
        Intrinsics.f(bottomSheet, "this$0");
        MainViewModel viewModel = (MainViewModel) bottomSheet.sharedViewModel.getValue();
        int mainNumber = ((NumberPickerBinding) bottomSheet.getBinding()).mainNumberPicker.getValue();
        int dotNumber = ((NumberPickerBinding) bottomSheet.getBinding()).dotNumberPicker.getValue();
        Objects.requireNonNull(viewModel);
        // Join the integer and fractional pickers into one number
        String temperatureText = String.format(Locale.US, "%d.%d", Arrays.copyOf(new Object[]{mainNumber, dotNumber}, 2));
        Intrinsics.e(temperatureText, "java.lang.String.format(locale, format, *args)");
        float temperature = Float.parseFloat(temperatureText);
        // The value goes through weightEvent on the shared view model, the channel the sheet's
        // caller listens on.
        viewModel.weightEvent.l(temperature);
        bottomSheet.i();
    }
}
