/*
 * Runs the screen where a TTN is typed or scanned and then submitted. Typed text goes to a text
 * watcher. The scan icon checks the camera permission before asking the view model to open the
 * barcode scanner, and the progress button sends the field's text to enterTTN. View-model state,
 * message events and the shared string event are each handled by an observer class that is given
 * this fragment.
 */
package com.talroren.patient.presentation.return_ttn

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher

import com.talroren.patient.R
import app.ui.binding.ProgressSearchBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.util.PermissionUtil
import app.ui.returnttn.ReturnTTNPhoneObserver
import app.ui.returnttn.ReturnTTNProgressObserver
import app.ui.returnttn.ReturnTTNStateObserver
import app.ui.returnttn.ReturnTTNSupportClickListener
import app.ui.returnttn.ReturnTTNTextWatcher
import com.raldavo.core.onClick

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReturnTTNFragment: BaseFragment<ProgressSearchBinding, ReturnTTNViewModel>(R.layout.fragment_return_ttn, true) {

    override val viewModel: ReturnTTNViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * Set in onCreate because activity result launchers have to be registered before the fragment
     * starts. Only the scan icon's permission request uses it.
     */
    lateinit var requestCameraPermission: ActivityResultLauncher<Array<String>>

    override val label: String
        get() = "Return with TTN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A granted request opens the scanner. A denied one is reported through
        // cameraPermissionDenied.
        requestCameraPermission = PermissionUtil.registerRequestPermission(
            this,
            { viewModel.navigateToBarcodeScanner() },
            viewModel::cameraPermissionDenied,
        )
    }

    override fun createBinding(view: View): ProgressSearchBinding =
        ProgressSearchBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.editText.addTextChangedListener(ReturnTTNTextWatcher(this@ReturnTTNFragment))

        // Opens the barcode scanner, asking for the camera permission first if needed
        binding.squareImageView.onClick {
            if (PermissionUtil.hasCameraPermission(requireContext())) {
                viewModel.navigateToBarcodeScanner()
            } else {
                PermissionUtil.requestCamera(
                    this,
                    requestCameraPermission,
                ) {
                    // The callback given to requestCamera also opens the scanner.
                    viewModel.navigateToBarcodeScanner()
                }
            }
        }

        binding.progressButton.onClick {
            with(viewModel) {
                // The text is read at click time and passed on as it stands, with no trimming.
                val ttn = binding.editText.text.toString()
                enterTTN(ttn)
            }
        }

        binding.materialButton.setOnClickListener(ReturnTTNSupportClickListener(this@ReturnTTNFragment ))
        with(viewModel){
            // A text watcher only reacts to later edits, so this checks the done button once
            // against text already in the field, such as restored text.
            checkDoneButton(binding.editText.text.toString())
        }
    }


    override fun bindViewModel(viewModel: ReturnTTNViewModel) {
        with(viewModel) {
            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // not when the fragment is destroyed.
            viewState.observe(viewLifecycleOwner, ReturnTTNStateObserver(this@ReturnTTNFragment))
            messageEvents.observe(viewLifecycleOwner, ReturnTTNProgressObserver(this@ReturnTTNFragment))
        }

        sharedViewModel.stringEvent.observe(viewLifecycleOwner, ReturnTTNPhoneObserver(this@ReturnTTNFragment))
    }

    companion object{
        const val defaultFlag = 0
    }



}
