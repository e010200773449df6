/*
 * Shows a device pairing screen where the user can pick a device from a list, rescan, disconnect
 * the current device or go back. The view model's state is rendered by DevicePairStateObserver,
 * and list clicks and button taps are forwarded back to the view model. A permission launcher is
 * registered in onCreate before the view exists, so setupViews can use it when location permission
 * is missing. With permission already held, the search starts at once. When the fragment detaches,
 * the SDK singleton's device search is stopped.
 */
package com.talroren.patient.presentation.ble_flow.current

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.util.PermissionUtil
import com.raldavo.core.onClick
import ui.common.holder.DeviceListHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.ProgressActionBinding
import ui.ble.flow.current.DevicePairConnectClickListener
import ui.ble.flow.current.DevicePairStateObserver
import ui.ble.flow.search.adapter.AvailableDeviceAdapter

class DevicePairStateFragment :
    BaseFragment<ProgressActionBinding, DevicePairStateViewModel>(R.layout.fragment_device_pair_state) {

    override val label: String
        get() = "Current connected device"

    override val viewModel: DevicePairStateViewModel by viewModel<DevicePairStateViewModel>()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * Stays null until onCreate assigns it; while it is null, setupViews asks for no permission
     * and no search begins.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private val deviceList = DeviceListHolder()

    /**
     * Lazy because requireContext() needs an attached fragment. The adapter is built on first use
     * in setupViews and then reused for each view created while this fragment instance lives.
     */
    val devicesAdapter by lazy {
        AvailableDeviceAdapter(requireContext(), deviceList)
    }

    override fun bindViewModel(viewModel: DevicePairStateViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, DevicePairStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The clicked list item goes straight to the view model.
        devicesAdapter.onDeviceClick = { viewModel.chooseDevice(it) }
        binding.actionButton.setOnClickListener(DevicePairConnectClickListener(this))
        binding.image.onClick {
            requireActivity().onBackPressed()
        }
        binding.doneButton.onClick {
            viewModel.rescan()
        }
        binding.button.onClick {
            viewModel.disconnectCurrentDevice()
        }
        with(binding.recyclerView) {
            // The count check keeps a rebuilt view from getting a second divider when the
            // RecyclerView already has one.
            if (itemDecorationCount == 0) {
                val divider = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
                // Decoration and adapter are only attached when the divider drawable resolves
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_gray_gradient
                )?.let { drawable ->
                    divider.setDrawable(drawable)
                    addItemDecoration(divider)
                    adapter = devicesAdapter
                }
            } else {
                adapter = devicesAdapter
            }
        }
        if (PermissionUtil.hasLocationPermission(requireContext())) {
            viewModel.beginSearch()
        } else {
            // The view model's granted callback is passed here as well as at registration.
            permissionLauncher?.let { launcher ->
                PermissionUtil.requestLocation(
                    this,
                    launcher,
                    viewModel::locationPermissionGranted
                )
            }
        }

        // ViewPropertyAnimator starts on its own, fading the image to full opacity over 400 ms
        // with no start() call.
        binding.imageView.animate()
            .alpha(1f)
            .setDuration(400L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Grant and denial results are routed to the view model's two handlers.
        permissionLauncher = PermissionUtil.registerRequestPermission(
            this,
            viewModel::locationPermissionGranted,
            viewModel::locationPermissionDenied
        )
    }

    override fun createBinding(view: View): ProgressActionBinding {
        return ProgressActionBinding.bind(view)
    }

    override fun onDetach() {
        super.onDetach()
        // This runs on detach rather than when the view is destroyed, so the search keeps running
        // while only the view is torn down.
        CBMDeviceSDK.instance.stopSearchDevices()
    }

    companion object {
        const val initialState = 0
    }
}
