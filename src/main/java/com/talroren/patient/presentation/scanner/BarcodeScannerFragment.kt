/*
 * Shows a bottom sheet whose scanner view runs the camera only while the fragment is resumed.
 * setupViews attaches a BarcodeScannerResultListener built from this fragment, onResume starts the
 * camera and onPause stops it. The view state is observed through the single
 * BarcodeScannerObserver instance.
 */
package com.talroren.patient.presentation.scanner

import android.os.Bundle
import android.view.View
import app.ui.binding.ScannerBinding
import app.ui.empty.BarcodeScannerObserver
import app.ui.empty.BarcodeScannerResultListener
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BarcodeScannerFragment : BaseBottomSheet<ScannerBinding, BarcodeScannerViewModel>(R.layout.dialog_scan_barcode) {

    override val viewModel: BarcodeScannerViewModel by viewModel()

    /**
     * Koin's sharedViewModel resolves this from the host activity, unlike viewModel above, which
     * is scoped to this fragment.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): ScannerBinding {
        return ScannerBinding.bind(view)
    }

    override fun bindViewModel(viewModel: BarcodeScannerViewModel) {
        // Tied to viewLifecycleOwner so the observation ends when the sheet's view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, BarcodeScannerObserver.INSTANCE)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.scanner.setResultHandler(BarcodeScannerResultListener(this))
    }

    override fun onResume() {
        super.onResume()

        // Paired with stopCamera in onPause, so the camera is held only between resume and pause.
        binding.scanner.startCamera()
    }

    override fun onPause() {
        super.onPause()

        binding.scanner.stopCamera()
    }
}
