/*
 * Routes a tapped profile menu entry to its action. Most entries emit a navigation direction
 * through the view model. Instructions, log out, delete all and upgrade instead call the callbacks
 * that ProfileFragment stores on the view model, and each is invoked with a safe call, so a
 * callback not yet set makes the tap do nothing. The upgrade entry first runs a chain of device,
 * Bluetooth and network checks and emits a message for the first one that fails.
 */
package com.talroren.patient.presentation.home.profile

import android.bluetooth.BluetoothAdapter
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.talroren.patient.R
import app.home.HomeHolderFragmentDirections
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem
import app.base.feedback.Feedback
import timber.log.Timber

class ProfileMenuHandler(private val viewModel: ProfileViewModel) : (ProfileMenuItem.Menu) -> Unit {

    override fun invoke(menuItem: ProfileMenuItem.Menu) {
        Timber.d("Open from profile: $menuItem")

        when (menuItem) {
            ProfileMenuItem.Menu.DEVICES -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToDevicePairStateFragment()
            )

            ProfileMenuItem.Menu.PERSONAL_DATA -> {
                // Demo users get the weight bottom sheet instead of the full profile editor.
                when (viewModel.preferences.getUserType().isDemoUserType()) {
                    true -> {
                        viewModel.emitWrapped(
                            HomeHolderFragmentDirections.actionHomeHolderFragmentToUserWeightBottomSheet()
                        )
                    }

                    false -> {
                        viewModel.emitWrapped(
                            HomeHolderFragmentDirections.actionHomeHolderFragmentToEditProfileFragment()
                        )
                    }
                }
            }

            ProfileMenuItem.Menu.INSTRUCTIONS -> viewModel.completionCallback?.invoke()

            ProfileMenuItem.Menu.NOTIFICATION -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToDeviceNotifyFragment()
            )

            ProfileMenuItem.Menu.ABOUT_US -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToAboutUsFragment()
            )

            ProfileMenuItem.Menu.SUPPORT -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToSupportFragment()
            )

            ProfileMenuItem.Menu.LOG_OUT -> viewModel.retryCallback?.invoke()

            // The checks stop at the first failure, in this order: no saved smart device,
            // Bluetooth off, device not connected, no network. For example, a saved device with
            // Bluetooth off yields the disabled-Bluetooth message even if the network is also
            // down.
            ProfileMenuItem.Menu.UPGRADE -> {
                if (viewModel.preferences.getUserSmartDevice() != null) {
                    // getDefaultAdapter returns null on hardware without Bluetooth, and the
                    // comparison with true treats that the same as a disabled adapter.
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    if (adapter?.isEnabled == true) {
                        if (CBMDeviceSDK.getInstance().getDeviceState().isConnected) {
                            if (viewModel.networkManager.isNetworkAvailable()) {
                                viewModel.confirmCallback?.invoke()
                            } else {
                                viewModel.uiEvents.emit(Feedback.SuccessMessage(R.string.no_connection))
                            }
                        } else {
                            viewModel.uiEvents.emit(
                                Feedback.SuccessMessage(R.string.label_device_no_connected)
                            )
                        }
                    } else {
                        viewModel.uiEvents.emit(Feedback.SuccessMessage(R.string.message_disabled_bluetooth_try_again))
                    }
                } else {
                    viewModel.uiEvents.emit(Feedback.SuccessMessage(R.string.label_device_no_connected))
                }
            }

            // Any enum value not matched above falls to the else branch and is only logged.
            ProfileMenuItem.Menu.DELETE_ALL -> viewModel.dismissCallback?.invoke()
            else -> Timber.d("Not user menu item: $menuItem")
        }
    }
}
