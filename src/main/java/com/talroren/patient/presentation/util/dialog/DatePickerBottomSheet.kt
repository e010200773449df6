/*
 * Bottom sheet that hosts a three-wheel date picker. It connects the view model's range state and
 * selected date to observers, and passes month-wheel changes, year-wheel changes and confirm
 * clicks to listeners. It then seeds the view model from the navigation arguments. It exposes both
 * its own view model and the activity-scoped shared view model to the base class through
 * overridden getters.
 */
package com.talroren.patient.presentation.util.dialog

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.binding.NumberPickerBinding2
import app.datepicker.state.DatePickerBottomSheetArgs
import app.datepicker.state.DatePickerConfirmClickListener
import app.datepicker.state.DatePickerRangeObserver
import app.datepicker.state.DatePickerValueObserver
import app.datepicker.state.MonthPickerChangeListener
import app.datepicker.state.YearPickerChangeListener
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DatePickerBottomSheet : CoreBottomSheet<NumberPickerBinding2, DatePickerViewModel, MainViewModel>(
    R.layout.dialog_date_picker_sheet,
    false
) {

    private val navArgs: DatePickerBottomSheetArgs by navArgs()

    /**
     * sharedViewModel is scoped to the hosting activity, so this instance is the same one other
     * fragments of that activity receive. dateViewModel below belongs to this sheet alone.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    override val sharedViewModel: MainViewModel
        get() = mainViewModel

    private val dateViewModel: DatePickerViewModel by viewModel()
    override val viewModel: DatePickerViewModel
        get() = dateViewModel

    override fun createBinding(view: View): NumberPickerBinding2 = NumberPickerBinding2.bind(view)

    override fun bindViewModel(viewModel: DatePickerViewModel) {
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // sheet's view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, DatePickerRangeObserver(this))
        viewModel.selectedDate.observe(viewLifecycleOwner, DatePickerValueObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.let {

            it.button.setOnClickListener(DatePickerConfirmClickListener(this))
            it.secondPicker.setOnValueChangedListener(MonthPickerChangeListener(this))
            it.thirdPicker.setOnValueChangedListener(YearPickerChangeListener(this))

            // Replaces the today-based state built in the view model's init with bounds and a date
            // derived from the arguments. Both LiveData values change, so the observers above
            // receive the new range and the new date.
            viewModel.setupDefault(args.preselectedDateTime, args.isLimitToday, args.minDateTime)

        }
    }

    private val args: DatePickerBottomSheetArgs get() = navArgs

    companion object {
        const val INITIAL_ZERO = 0
    }
}
