/*
 * Bottom sheet where the user picks the phone notifier mode and toggles two device switches.
 * Tapping either plate runs onNotifierSelected, which checks that plate, unchecks the other and
 * passes its PhoneNotifier tag to the view model. A DeviceStateObserver renders view state, and
 * the image dismisses the sheet.
 */
package com.talroren.patient.presentation.home.notify

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.PlateStatusBinding
import app.device.notify.DeviceStateObserver
import app.device.notify.NozzleSwitchListener
import app.device.notify.SoundSwitchListener
import com.talroren.networking.data.state.PhoneNotifier
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet
import com.talroren.patient.presentation.util.view.PlateNotifierView
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.onClick
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceNotifyBottomSheet: BaseBottomSheet<
        PlateStatusBinding, DeviceNotifyViewModel>(R.layout.fragment_device_notifier) {

    companion object {

        const val defaultIndex = 0

        // Checks the tapped plate, unchecks the others and stores the chosen mode
        fun onNotifierSelected(sheet: DeviceNotifyBottomSheet, view: View) {
            sheet.run {
                // Reading notifierViews.value runs the lazy block on first use, so both plates are
                // tagged before the cast below. Plates are matched by id, so tapping notifierTwo
                // unchecks only notifierOne.
                notifierViews.value.filter { it.id != view.id }.forEach { it.checked = false }
                (view as PlateNotifierView).let {
                    it.checked = true
                    viewModel.setNotifierMode(it.tag as PhoneNotifier)
                }
            }
        }
    }

    override val viewModel: DeviceNotifyViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    @JvmField val claimed = AtomicBoolean(false)

    /**
     * Lazy because it reads binding, which exists only once the view is created.
     */
    @JvmField val notifierViews = lazy {
        arrayListOf(
            binding.notifierOne.apply { tag = PhoneNotifier.NONE },
            binding.notifierTwo.apply { tag = PhoneNotifier.VOICE },
        )
    }

    override fun createBinding(view: View): PlateStatusBinding = PlateStatusBinding.bind(view)

    override fun bindViewModel(model: DeviceNotifyViewModel) {
        // Tied to viewLifecycleOwner, so updates stop when the sheet's view is destroyed.
        model.viewState.observe(viewLifecycleOwner, DeviceStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.run {

            notifierOne.onClick { onNotifierSelected(this@DeviceNotifyBottomSheet, it) }
            notifierTwo.onClick { onNotifierSelected(this@DeviceNotifyBottomSheet, it) }

            // Each switch listener receives this sheet.
            indicatorOne.setOnCheckedChangeListener(SoundSwitchListener(this@DeviceNotifyBottomSheet))
            indicatorTwo.setOnCheckedChangeListener(NozzleSwitchListener(this@DeviceNotifyBottomSheet))

            image.onClick { dismiss() }
        }
    }
}
