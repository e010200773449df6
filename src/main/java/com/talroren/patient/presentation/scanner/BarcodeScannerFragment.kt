package com.talroren.patient.presentation.scanner

import android.os.Bundle
import android.view.View
import app.ui.binding.ScannerBinding
import app.ui.empty.BarcodeScannerObserver
import app.ui.empty.BarcodeScannerResultListener
import app.ui.empty.EmptyViewState
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.CoreViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that shows a live barcode scanner over an empty view state.
 */
class BarcodeScannerFragment : BaseBottomSheet<EmptyViewState, ScannerBinding>(R.layout.dialog_scan_barcode) {

    private val emptyViewModel: BarcodeScannerViewModel by viewModel()

    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun getSharedViewModel(): CoreSharedViewModel = mainViewModel

    override fun getViewModel(): CoreViewModel<EmptyViewState> = emptyViewModel

    override fun createBinding(view: View): ScannerBinding {
        return ScannerBinding.bind(view)
    }

    override fun bindViewModel(viewModel: CoreViewModel<EmptyViewState>) {
        viewModel as BarcodeScannerViewModel
        // The cast only narrows the type; a view model that is not a BarcodeScannerViewModel
        // throws ClassCastException here.
        viewModel.viewState.observe(viewLifecycleOwner, BarcodeScannerObserver)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val binding = getBinding()

        // The result listener holds this fragment, so scan results are delivered through the sheet
        // that owns the scanner view.
        binding.scanner.setResultHandler(BarcodeScannerResultListener(this))
    }

    override fun onResume() {
        super.onResume()

        // The camera runs only while the sheet is resumed and is released in onPause, so another
        // screen or app can open it.
        getBinding().scanner.startCamera()
    }

    override fun onPause() {
        super.onPause()

        getBinding().scanner.stopCamera()
    }
}
