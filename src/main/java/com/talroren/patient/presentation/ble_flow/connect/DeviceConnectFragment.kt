/*
 * Shows progress while a device is connected and its program loaded, then leaves the screen.
 * setupViews starts the work in the view model and goes back once it reports finishing, while
 * bindViewModel passes each view state to a progress observer.
 */
package com.talroren.patient.presentation.ble_flow.connect

import android.os.Bundle
import android.view.View
import com.talroren.patient.R
import app.ui.binding.LinearProgressBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ble.connect.DeviceConnectProgressObserver

class DeviceConnectFragment :
    BaseFragment<LinearProgressBinding, DeviceConnectViewModel>(R.layout.fragment_device_connect, true) {

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val viewModel: DeviceConnectViewModel by viewModel()

    override val label = "Connecting with Device"

    /**
     * Binds to the view already inflated from R.layout.fragment_device_connect rather than
     * inflating a new one.
     */
    override fun createBinding(view: View): LinearProgressBinding {
        return LinearProgressBinding.bind(view)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // A new connect-and-load run starts on every call to setupViews.
        viewModel.connectDeviceAndLoadProgram(
            onFinish = {
                requireActivity().onBackPressed()
            }
        )
    }

    override fun bindViewModel(viewModel: DeviceConnectViewModel) {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, DeviceConnectProgressObserver(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
