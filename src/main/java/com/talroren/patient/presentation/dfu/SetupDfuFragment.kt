/*
 * Drives a firmware update screen. setupViews connects the done button to
 * SetupDfuNextClickListener and registers an empty back callback, which it stores in the view
 * model as dfuSession. On first creation it also starts the upgrade with the right tip.
 * SetupDfuStateObserver draws every view state.
 */
package com.talroren.patient.presentation.dfu

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.dfu.listeners.SetupDfuNextClickListener
import app.dfu.listeners.SetupDfuStateObserver
import app.ui.binding.SetupDfuBinding
import com.talroren.networking.domain.model.constant.FirmwareType
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Updates the firmware of both tips, the right one first; back is blocked while the update runs.
 */
class SetupDfuFragment : BaseFragment<SetupDfuBinding, SetupDfuViewModel>(R.layout.fragment_setup_dfu, true) {

    override val viewModel: SetupDfuViewModel by viewModel()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label get() = "Firmware update"

    override fun createBinding(view: View): SetupDfuBinding = SetupDfuBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.btnDone.setOnClickListener(SetupDfuNextClickListener(this))
        // The empty callback takes every back press while it is enabled. Tied to
        // viewLifecycleOwner, it is removed together with the view.
        viewModel.dfuSession = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
        // Only on a fresh start: a view recreated from saved state does not start a second
        // upgrade.
        if (savedInstanceState == null) viewModel.beginUpgrade(FirmwareType.RIGHT)
    }

    override fun bindViewModel(viewModel: SetupDfuViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, SetupDfuStateObserver(this))
    }
}
