/*
 * Runs a screen that scans for nearby health devices, lists them and lets the user pick one.
 * onCreate starts HealthDeviceService, and bindViewModel passes each view state to
 * FindConnectDeviceObserver. setupViews wires the list and the buttons, checks that location
 * services are on, and then starts the first scan. Row clicks go to the view model's chooseDevice,
 * and closeButton starts the scan again.
 */
package com.talroren.patient.presentation.ble_flow.search

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talroren.patient.R
import com.talroren.patient.domain.service.HealthDeviceService
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.ui.binding.RecyclerListBinding
import ui.ble.flow.search.FindConnectDeviceClickListener
import ui.ble.flow.search.FindConnectDeviceObserver
import ui.ble.flow.search.FindConnectSupportClickListener
import ui.ble.flow.search.adapter.AvailableDeviceAdapter
import ui.common.holder.DeviceListHolder
import app.logging.AppLogger
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindConnectDeviceFragment :
    BaseFragment<RecyclerListBinding, FindConnectDeviceViewModel>(R.layout.fragment_find_connect) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override val viewModel: FindConnectDeviceViewModel by viewModel()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * The adapter is built over this same holder instance, so whatever the holder contains is what
     * the list shows.
     */
    private val devices: DeviceListHolder = DeviceListHolder()
    /**
     * Lazy because requireContext throws before the fragment is attached. The first access happens
     * in setupViews, after attachment.
     */
    val devicesAdapter by lazy { AvailableDeviceAdapter(requireContext(), devices) }

    /**
     * Can be null if the system service is unavailable. In that case setupViews skips the location
     * check entirely.
     */
    private val locationManager: LocationManager? by lazy {
        ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
    }

    override val label get() = "Find new devices"

    override fun createBinding(view: View): RecyclerListBinding {
        return RecyclerListBinding.bind(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HealthDeviceService.start(requireContext())
    }

    override fun bindViewModel(viewModel: FindConnectDeviceViewModel) {
        // Tying the observer to viewLifecycleOwner stops state updates once the view is destroyed,
        // even while the fragment itself lives on.
        viewModel.viewState.observe(viewLifecycleOwner, FindConnectDeviceObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        devicesAdapter.onDeviceClick = { smartDevice ->
            viewModel.chooseDevice(smartDevice)
        }

        binding.imageView.onClick {
            requireActivity().onBackPressed()
        }

        // Turns Bluetooth on if needed, hides the empty state and restarts the scan
        binding.closeButton.onClick {
            viewModel.apply {
                AppLogger.warn("Option is redundant, just check bleState")
                // Comparing to false is true only when an adapter exists and is off. A device with
                // no Bluetooth adapter gives null and skips enabling.
                if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == false) {
                    BluetoothAdapter.getDefaultAdapter()?.enable()
                }
                // If viewState has no value yet, this block does nothing, so no new scan or empty
                // check starts.
                this.viewState.value?.let { currentViewState ->
                    if (currentViewState.isShowEmpty) {
                        currentViewState.isShowEmpty = false
                        // Setting the same mutated object back on viewState makes observers see
                        // the change. Changing the field alone emits nothing.
                        viewState.value = currentViewState
                    }
                    beginSearch()
                    scheduleEmptyCheck()
                }
            }
        }

        binding.actionButton.setOnClickListener(FindConnectDeviceClickListener(this))
        binding.secondaryButton.setOnClickListener(FindConnectSupportClickListener(this))

        val mSeparate = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val lineDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_gray_gradient)

        // The adapter is attached inside this check, so it is set only when the divider drawable
        // loads.
        if (lineDrawable != null) {
            mSeparate.setDrawable(lineDrawable)
            binding.recyclerView.addItemDecoration(mSeparate)
            binding.recyclerView.adapter = devicesAdapter
        }
        locationManager?.let {
            // On API 28 and up, this reads the single system location switch. Older versions count
            // location as on when either provider is enabled; for example, GPS off with network on
            // gives true.
            val isLocationEnabled =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) LocationManagerCompat.isLocationEnabled(it) else {
                    it.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || it.isProviderEnabled(
                        LocationManager.GPS_PROVIDER
                    )
                }
            if (!isLocationEnabled) {
                val message = getString(R.string.description_need_location_permission)
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                // Opens the system location settings. Setup still continues, and the scan below
                // still starts.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else {
                AppLogger.d("Location is OK")
            }
        }

        // The first scan starts whether or not location is on. Unlike the closeButton path, no
        // empty check is scheduled here.
        viewModel.beginSearch()
    }
}
