/*
 * Shows a bottom sheet with a number-picker layout for choosing a temperature, seeded from a
 * navigation argument. setupViews splits the preselected value into whole and decimal parts and
 * stores them as a ChangeTemperatureViewState in the view model. ChangeTemperatureObserver renders
 * that state, and the action button's clicks go to ChangeTemperatureClickListener, which is given
 * this sheet.
 */
package com.talroren.patient.presentation.sos.change

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import com.talroren.patient.R
import app.patient.sos.change.observer.ChangeTemperatureBottomSheetArgs
import app.patient.sos.change.observer.ChangeTemperatureClickListener
import app.patient.sos.change.observer.ChangeTemperatureObserver
import app.patient.sos.change.observer.ChangeTemperatureViewState
import app.ui.binding.NumberPickerBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseBottomSheet

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeTemperatureBottomSheet : BaseBottomSheet<NumberPickerBinding, ChangeTemperatureViewModel>(R.layout.dialog_change_temperature, false) {

    /**
     * Scoped to this sheet, while the shared model below comes from the host activity through
     * Koin.
     */
    override val viewModel: ChangeTemperatureViewModel by viewModel()

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override fun createBinding(view: View): NumberPickerBinding {
        return NumberPickerBinding.bind(view)
    }

    override fun bindViewModel(viewModel: ChangeTemperatureViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, ChangeTemperatureObserver(this))
    }

    /**
     * Resolved lazily from the fragment's arguments, so it is first read in setupViews.
     */
    private val args by navArgs<ChangeTemperatureBottomSheetArgs>()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            actionButton.setOnClickListener(ChangeTemperatureClickListener(this@ChangeTemperatureBottomSheet))
        }

        viewModel.apply {
            val preselectedTemperature: Float = args.preselectedTemperature
            // Whole part and decimal part of the temperature feed the two pickers
            val tempInital = Integer.parseInt(preselectedTemperature.toString().split(".").first())
            // Both parts come from the Float's string form: 37.5f becomes "37.5", giving 37 and 5,
            // and 38.0f gives 38 and 0.
            val dotTempInitial = Integer.parseInt(preselectedTemperature.toString().split(".").last())
            viewModel.viewState.value = ChangeTemperatureViewState(tempInital, dotTempInitial)
        }
    }

    companion object {
        @JvmField
        val initialValue = 0
    }
}
