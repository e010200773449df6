package com.talroren.patient.presentation.home.profile

import android.bluetooth.BluetoothAdapter
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.networking.domain.model.constant.isDemoUserType
import com.talroren.patient.R
import app.home.HomeHolderFragmentDirections
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem
import com.raldavo.core.event.Feedback
import k.a.a_2

/**
 * Maps each profile menu item to a navigation event or a view model callback. The callbacks are
 * nullable and are set by the fragment, so a tap does nothing while they are unset.
 */
class ProfileMenuHandler(private val viewModel: ProfileViewModel) : (ProfileMenuItem.Menu) -> Unit {

    override fun invoke(menuItem: ProfileMenuItem.Menu) {
        a_2.d("Open from profile: $menuItem")

        when (menuItem) {
            ProfileMenuItem.Menu.DEVICE_STATUS -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToDevicePairStateFragment()
            )

            ProfileMenuItem.Menu.EDIT_PROFILE -> {
                // Demo users go to the weight sheet instead of the full profile editor.
                when (isDemoUserType(viewModel.preferences.getUserType())) {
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

            ProfileMenuItem.Menu.PRE_DEMO_INFO -> viewModel.completionCallback?.invoke()

            ProfileMenuItem.Menu.DEVICE_NOTIFICATIONS -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToDeviceNotifyFragment()
            )

            ProfileMenuItem.Menu.ABOUT_US -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToAboutUsFragment()
            )

            ProfileMenuItem.Menu.SUPPORT -> viewModel.emitWrapped(
                HomeHolderFragmentDirections.actionHomeHolderFragmentToSupportFragment()
            )

            ProfileMenuItem.Menu.SIGN_OUT -> viewModel.retryCallback?.invoke()

            // Each check must pass in order: a paired device, Bluetooth on, the device connected,
            // then network available. Only then is the confirmation dialog shown, and the first
            // failing check decides which message appears.
            ProfileMenuItem.Menu.RESET_DEMO -> {
                if (viewModel.preferences.getPairedDevice() != null) {
                    // getDefaultAdapter returns null on hardware without Bluetooth; the null-safe
                    // comparison treats that the same as Bluetooth being off.
                    val adapter = BluetoothAdapter.getDefaultAdapter()
                    if (adapter?.isEnabled == true) {
                        if (CBMDeviceSDK.getInstance().deviceState.isConnected()) {
                            if (viewModel.networkManager.isNetworkAvailable()) {
                                viewModel.confirmCallback?.invoke()
                            } else {
                                viewModel.uiEvents.l(Feedback.SuccessMessage(R.string.no_connection))
                            }
                        } else {
                            viewModel.uiEvents.l(
                                Feedback.SuccessMessage(R.string.label_device_no_connected)
                            )
                        }
                    } else {
                        viewModel.uiEvents.l(Feedback.SuccessMessage(R.string.message_disabled_bluetooth_try_again))
                    }
                } else {
                    // Having no paired device shows the same message as a paired device that is
                    // not connected.
                    viewModel.uiEvents.l(Feedback.SuccessMessage(R.string.label_device_no_connected))
                }
            }

            ProfileMenuItem.Menu.DELETE_PROFILE -> viewModel.dismissCallback?.invoke()
            else -> a_2.a("Not user menu item: $menuItem")
        }
    }
}
