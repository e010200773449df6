/*
 * Screen that asks for the location permission before the Bluetooth device search. The permission
 * launcher is registered in onCreate, and its granted and denied callbacks go to the view model.
 * The button starts the request through that launcher. Progress is shown by observing the view
 * model's message events, and navigation is left to the view model.
 */
package com.talroren.patient.presentation.ble_flow

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.ui.binding.ProgressStatusBinding
import app.presentation.ble.observers.PermissionLocationProgressObserver
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.util.PermissionUtil
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionLocationFragment :
    BaseFragment<ProgressStatusBinding, PermissionLocationViewModel>(R.layout.fragment_permission_location, true) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val viewModel: PermissionLocationViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * Stays null until onCreate registers it, so it is set before any view click can use it.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override val label get() = "Request Location Permission"

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // If the launcher is still null, the click returns without doing anything. Otherwise the
        // request is started, and locationPermissionGranted is passed along as the callback for
        // when the permission is already held.
        binding.progressButton.onClick {
            permissionLauncher?.let {
                PermissionUtil.requestLocation(
                    this,
                    it, viewModel::locationPermissionGranted
                )
            } ?: return@onClick
        }

        // The image acts as a back control and goes through the activity's normal back handling.
        binding.squareImageView.onClick {
            requireActivity().onBackPressed()
        }
    }

    override fun createBinding(view: View): ProgressStatusBinding =
        ProgressStatusBinding.bind(view)

    override fun bindViewModel(viewModel: PermissionLocationViewModel) {
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed while the fragment may still live.
        viewModel.messageEvents.observe(
            viewLifecycleOwner,
            PermissionLocationProgressObserver(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentViewModel = viewModel
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate and not in setupViews.
        permissionLauncher = PermissionUtil.registerRequestPermission(this,
            parentViewModel::locationPermissionGranted,
            parentViewModel::locationPermissionDenied)
    }
}
