package com.talroren.patient.presentation.ble_flow.connect

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentDeviceConnectBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceConnectFragment :
    BaseFragment(layout = R.layout.fragment_device_connect, isLaunchedFromBottomNavigation = true) {

    /**
     * Shared with the activity, so state survives leaving this screen.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val connectViewModel: DeviceConnectViewModel by viewModel()

    override val label = "Connecting with Device"

    override fun getSharedViewModel() = mainViewModel

    override fun getViewModel() = connectViewModel

    override fun createBinding(view: View): ViewBinding {
        return FragmentDeviceConnectBinding.bind(view)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Connection starts every time the view is created, so returning to this screen retries
        // the connect. On failure the screen closes itself through the back action instead of
        // showing an error.
        connectViewModel.connectDeviceAndLoadProgram(
            onFailureAction = {
                requireActivity().onBackPressed()
            }
        )
    }

    override fun observeViewModel(viewModel: CoreViewModel) {
        // The smart cast lets viewState be read; the base class is expected to pass the value
        // returned by getViewModel, so any other view model throws ClassCastException here.
        viewModel as DeviceConnectViewModel

        viewModel.viewState.observe(viewLifecycleOwner, DeviceConnectProgressObserver(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
