package com.talroren.patient.presentation.util.dialog

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.patient.client.databinding.NumberPickerBinding
import app.datepicker.state.DatePickerBottomSheetArgs
import app.datepicker.state.DatePickerConfirmClickListener
import app.datepicker.state.DatePickerRangeObserver
import app.datepicker.state.DatePickerValueObserver
import app.datepicker.state.MonthPickerChangeListener
import app.datepicker.state.YearPickerChangeListener
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.CoreSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DatePickerBottomSheet : CoreBottomSheet<DatePickerViewModel, NumberPickerBinding>(
    R.layout.dialog_date_picker_sheet,
    false
) {

    private val navArgs: DatePickerBottomSheetArgs by navArgs()

    private val mainViewModel: MainViewModel by sharedViewModel()
    override val sharedViewModel: CoreSharedViewModel
        get() = mainViewModel

    private val dateViewModel: DatePickerViewModel by viewModel()
    override val viewModel: DatePickerViewModel
        get() = dateViewModel

    override fun createBinding(view: View): NumberPickerBinding = NumberPickerBinding.bind(view)

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the sheet's view is destroyed
     * and are added again on recreation.
     */
    override fun bindViewModel(viewModel: DatePickerViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, DatePickerRangeObserver(this))
        viewModel.selectedDate.observe(viewLifecycleOwner, DatePickerValueObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.let {

            // Listeners are attached before setupDefault so the initial state pushed from the view
            // model goes through the same observers as later changes.
            it.button.setOnClickListener(DatePickerConfirmClickListener(this))
            it.secondPicker.setOnValueChangedListener(MonthPickerChangeListener(this))
            it.thirdPicker.setOnValueChangedListener(YearPickerChangeListener(this))

            // The preselected time, the today limit and the minimum time all come from navigation
            // arguments. Each time the view is set up, the view model's bounds and selection are
            // reset from them.
            viewModel.setupDefault(args.preselectedDateTime, args.isLimitToday, args.minDateTime)

        }
    }

    /**
     * This delegates to navArgs. Arguments are read lazily from the fragment's bundle on first
     * access.
     */
    private val args: DatePickerBottomSheetArgs get() = navArgs

    companion object {
        private const val INITIAL_ZERO = 0
    }
}
