/*
 * Receives decoded barcodes from the ZXing scanner view and trims leading zeros for some formats.
 * It publishes the text to the scanner's own viewState and to the shared view model, then
 * dismisses the scanner. After that it posts InputScannerRestartInstance if the scanner was in a
 * start or next state.
 */
package app.ui.empty;

import androidx.lifecycle.MutableLiveData;

import com.talroren.patient.presentation.scanner.BarcodeScannerFragment;
import com.talroren.patient.presentation.scanner.BarcodeScannerViewModel;
import com.raldavo.core.CoreExtensionsKt;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

public final class BarcodeScannerResultListener implements ZXingScannerView.ResultHandler {
    public final BarcodeScannerFragment fragment;

    public BarcodeScannerResultListener(BarcodeScannerFragment barcodeScannerFragment) {
        this.fragment = barcodeScannerFragment;
    }

    @Override
    public final void handleResult(Result result) {
        String str;
        BarcodeScannerFragment barcodeScannerFragment = this.fragment;
        // result must be non-null, because its format is read before any check.
        BarcodeFormat barcodeFormat = result.getBarcodeFormat();
        // z is false only for CODE_128, EAN_8, CODE_39 and CODE_93. Those four formats go through
        // CoreExtensionsKt.removeExtraZeros below; every other format keeps its text unchanged.
        boolean z = (barcodeFormat == BarcodeFormat.CODE_128 || barcodeFormat == BarcodeFormat.EAN_8 || barcodeFormat == BarcodeFormat.CODE_39 || barcodeFormat == BarcodeFormat.CODE_93) ? false : true;
        String str2 = result.getText();
        // A null or empty reading skips publishing and dismissal and falls straight through to the
        // restart check.
        if (!(str2 == null || str2.length() == 0)) {
            if (!z) {
                str = CoreExtensionsKt.removeExtraZeros(str2);
            } else {
                str = str2;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("handleResult = ");
            sb.append(result.getBarcodeFormat());
            sb.append(" ");
            sb.append(result.getText());
            Timber.d(sb.toString(), new Object[0]);
            MutableLiveData<EmptyViewState> mutableLiveData = barcodeScannerFragment.getViewModel().viewState;
            Intrinsics.checkNotNull(str);
            mutableLiveData.postValue(new EmptyViewState.InputScannerEditField(str));
            // The code is handed to the screen that opened the scanner (the return screen fills its
            // waybill field from MainViewModel's string event).
            barcodeScannerFragment.getSharedViewModel().getStringEvent().emit(str);
            barcodeScannerFragment.dismiss();
        }
        // LiveData applies postValue later on the main thread, so getValue here can still return
        // the state from before the post above. For example, an empty reading while in
        // InputScannerStart posts InputScannerRestartInstance.
        EmptyViewState value = barcodeScannerFragment.getViewModel().viewState.getValue();
        if (Intrinsics.areEqual(value, EmptyViewState.InputScannerStart.INSTANCE) ? true : value instanceof EmptyViewState.InputScannerNext) {
            barcodeScannerFragment.getViewModel().viewState.postValue(EmptyViewState.InputScannerRestartInstance.INSTANCE);
        }
    }
}
